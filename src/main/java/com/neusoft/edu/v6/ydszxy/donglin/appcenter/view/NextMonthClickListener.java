/*
 * Pages a ChooseDateByMonthView forward one month by building a fresh MonthGridAdapter for the
 * next offset and sliding its grid in through the view's flipper.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class NextMonthClickListener implements View.OnClickListener {
	final ChooseDateByMonthView monthView;

	NextMonthClickListener(ChooseDateByMonthView dateChooseByMonthTable) {
		this.monthView = dateChooseByMonthTable;
	}

	@Override
	public final void onClick(View view) {
		// initGrid runs first. The offset then grows by one, so the adapter below is built for the
		// next month from the view's unchanged base year and month.
		monthView.initGrid();
		monthView.monthOffset += 1;

		monthView.adapter = new MonthGridAdapter(monthView.context, monthView.monthOffset,
				monthView.year, monthView.month);
		monthView.gridView.setAdapter(monthView.adapter);
		monthView.updateTitle(monthView.calenderTitle);
		// slide the new month grid in from the right
		monthView.flipper.addView(monthView.gridView, 1);
		monthView.flipper.setInAnimation(AnimationUtils.loadAnimation(
				monthView.context, R.anim.push_left_in));
		monthView.flipper.setOutAnimation(AnimationUtils.loadAnimation(
				monthView.context, R.anim.push_left_out));
		// showNext displays the grid just added at index 1, and removeViewAt(0) then drops the
		// view that was shown before it.
		monthView.flipper.showNext();
		monthView.flipper.removeViewAt(0);
	}
}
