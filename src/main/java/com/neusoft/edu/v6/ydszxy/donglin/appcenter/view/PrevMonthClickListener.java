/*
 * Moves the month calendar one month back. It lowers monthOffset, builds a grid for that month,
 * updates the title and slides the new grid in from the right.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class PrevMonthClickListener implements View.OnClickListener {
	private final ChooseDateByMonthView monthView;
	
	PrevMonthClickListener(ChooseDateByMonthView monthView){
		this.monthView = monthView;
	}

	public final void onClick(View v) {
		monthView.initGrid();
		monthView.monthOffset--;
		monthView.getResources();
		monthView.adapter = new MonthGridAdapter(monthView.context,
				monthView.monthOffset,monthView.year,monthView.month);
		monthView.gridView.setAdapter(monthView.adapter);
		monthView.updateTitle(monthView.calenderTitle);
		// The new grid goes in at index 1 and the flip shows it. Removing child 0 afterwards drops
		// the old grid, so the flipper keeps one grid per month shown.
		monthView.flipper.addView(monthView.gridView,1);
		monthView.flipper.setInAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_right_in));
		monthView.flipper.setOutAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_right_out));
		monthView.flipper.showPrevious();
		monthView.flipper.removeViewAt(0);
	}
}
