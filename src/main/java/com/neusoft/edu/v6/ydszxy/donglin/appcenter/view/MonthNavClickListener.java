/*
 * Jumps the month calendar back to the current month after refreshing today's date. If another
 * month is shown, it builds a grid for offset 0 with today selected and slides it in from the side
 * where the current month lies. If the current month is already shown, it only reselects today.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class MonthNavClickListener implements View.OnClickListener {
	private final ChooseDateByMonthView monthView;
	
	MonthNavClickListener(ChooseDateByMonthView monthView){
		this.monthView = monthView;
	}

	public final void onClick(View v) {
		monthView.initToday();

		// PrevMonthClickListener lowers the offset, so a positive offset means a later month is
		// shown. The grid therefore slides in from the right with showPrevious, like a step back.
		if (monthView.monthOffset > 0) {
			monthView.initGrid();
			monthView.monthOffset =  0;
			monthView.getResources();
			monthView.adapter = new MonthGridAdapter(monthView.context,
					monthView.monthOffset,monthView.year,monthView.month);
			// Cells before the first day hold no date, so today's cell is day + offset - 1. With
			// an offset of 3, day 1 is cell 3 and day 15 is cell 17.
			monthView.adapter.selectedIndex = monthView.day + monthView.adapter.getFirstDayOffset() - 1;
			
			monthView.gridView.setAdapter(monthView.adapter);
			monthView.updateTitle(monthView.calenderTitle);
			monthView.flipper.addView(monthView.gridView,1);
			monthView.flipper.setInAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_right_in));
			monthView.flipper.setOutAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_right_out));
			monthView.flipper.showPrevious();
			// Removing child 0 after the flip leaves only the newly shown grid in the flipper.
			monthView.flipper.removeViewAt(0);
		} else if (monthView.monthOffset < 0){
			monthView.initGrid();
			monthView.monthOffset =  0;
			monthView.getResources();
			monthView.adapter = new MonthGridAdapter(monthView.context,
					monthView.monthOffset,monthView.year,monthView.month);
			monthView.adapter.selectedIndex = monthView.day + monthView.adapter.getFirstDayOffset() - 1;
			monthView.gridView.setAdapter(monthView.adapter);
			monthView.updateTitle(monthView.calenderTitle);
			// An index of -1 appends the grid at the end, so showNext moves forward to it with the
			// left-push animation.
			monthView.flipper.addView(monthView.gridView,-1);
			monthView.flipper.setInAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_left_in));
			monthView.flipper.setOutAnimation(AnimationUtils.loadAnimation(monthView.context, R.anim.push_left_out));
			monthView.flipper.showNext();
			monthView.flipper.removeViewAt(0);
		
		} else {
			monthView.adapter.selectedIndex = monthView.day + monthView.adapter.getFirstDayOffset() - 1;
			monthView.gridView.setAdapter(monthView.adapter);
		}
	}
}
