/*
 * Returns the arrange calendar to today's page, selects today's cell and loads today's entries.
 * After initToday it branches on the static baseYear offset. A positive offset slides back with
 * the right animations and a negative one slides forward with the left animations; each of these
 * resets baseYear to 0 and swaps the grid through the flipper as the page listeners do. An offset
 * of zero keeps the current adapter and only moves the selection.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.CalendarAdapter;

final class QuanziArrangeResetPageClickListener implements View.OnClickListener {

	private final QuanziArrangeActivity activity;
	
	QuanziArrangeResetPageClickListener(QuanziArrangeActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.initToday();

		if (QuanziArrangeActivity.baseYear > 0) {
			activity.initGrid();
			QuanziArrangeActivity.baseYear = 0;
			activity.getResources();
			activity.calendarAdapter = new CalendarAdapter(activity, QuanziArrangeActivity.baseYear, activity.currentYear, activity.currentMonth, true);
			// Today's cell is currentDay plus the leading padding cells minus one, so with 3
			// leading cells day 1 lands at position 3, the first cell of the month.
			activity.calendarAdapter.selectedPosition = activity.currentDay + activity.calendarAdapter.getLeadingDays() - 1;
			activity.calendarGrid.setAdapter(activity.calendarAdapter);
			activity.updateTitle(activity.calendarTitle);
			activity.flipper.addView(activity.calendarGrid, 1);
			activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
			activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
			activity.flipper.showPrevious();
			activity.flipper.removeViewAt(0);
		} else if (QuanziArrangeActivity.baseYear < 0) {
			activity.initGrid();
			QuanziArrangeActivity.baseYear = 0;
			activity.getResources();
			activity.calendarAdapter = new CalendarAdapter(activity, QuanziArrangeActivity.baseYear, activity.currentYear, activity.currentMonth, true);
			activity.calendarAdapter.selectedPosition = activity.currentDay + activity.calendarAdapter.getLeadingDays() - 1;
			activity.calendarGrid.setAdapter(activity.calendarAdapter);
			activity.updateTitle(activity.calendarTitle);
			// Index -1 appends the grid at the end; when the flipper holds one page this is the
			// same slot as index 1 in the other branch.
			activity.flipper.addView(activity.calendarGrid, -1);
			activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
			activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
			activity.flipper.showNext();
			activity.flipper.removeViewAt(0);
		} else {
			activity.calendarAdapter.selectedPosition = activity.currentDay + activity.calendarAdapter.getLeadingDays() - 1;
			activity.calendarGrid.setAdapter(activity.calendarAdapter);
		}

		// Uses the same position formula as the selection, so the loaded entries belong to the
		// highlighted cell in every branch.
		activity.loadEvents(activity.currentDay + activity.calendarAdapter.getLeadingDays() - 1);
	}
}
