/*
 * Returns the month calendar to today after calling initToday. If monthOffset is not zero, another
 * month is showing, so the listener builds a fresh grid, sets the offset to 0 and gives the grid a
 * new adapter with today selected. It then loads that day's schedules and slides the grid in, with
 * the direction set by the sign of the old offset. If the offset is already 0, it only reselects
 * today in the current adapter, and every path ends with another loadSchedules call for today's
 * cell.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;

final class ArrangeMonthResetClickListener implements View.OnClickListener {

	ArrangeMonthResetClickListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final void onClick(View view) {
		arrangeActivity.initToday();
		// A positive offset means a later month is showing, so the new grid slides in with the
		// right-push animations.
		if (ArrangeActivity.monthOffset > 0) {
			arrangeActivity.createCalendarGrid();
			// The offset is reset before the adapter is built because the adapter reads
			// monthOffset to pick its month.
			ArrangeActivity.monthOffset = 0;
			ArrangeActivity arrangeactivity = arrangeActivity;
			ArrangeActivity arrangeactivity1 = arrangeActivity;
			arrangeActivity.getResources();
			int i = ArrangeActivity.monthOffset;
			int j = ArrangeActivity.anchorIndex;
			int k = arrangeActivity.year;
			int l = arrangeActivity.month;
			int i1 = arrangeActivity.day;
			arrangeactivity.calendarAdapter = new ArrangeMonthAdapter(arrangeactivity1, i,
							k, l, true);
			// Today's cell index is day plus the first-day offset minus 1; for example, offset 3
			// and day 10 give cell 12.
			arrangeActivity.calendarAdapter.selectedIndex = arrangeActivity.day
					+ arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.calendarGrid
					.setAdapter(arrangeActivity.calendarAdapter);
			arrangeActivity.loadSchedules(arrangeActivity.calendarAdapter.selectedIndex);
			// The new grid goes to index 1, after the old grid. With two children, showPrevious
			// wraps from index 0 to it, and removeViewAt(0) then drops the old grid.
			arrangeActivity.flipper.addView(arrangeActivity.calendarGrid, 1);
			arrangeActivity.flipper
					.setInAnimation(AnimationUtils.loadAnimation(
									arrangeActivity, R.anim.push_right_in));
			arrangeActivity.flipper
					.setOutAnimation(AnimationUtils.loadAnimation(
									arrangeActivity, R.anim.push_right_out));
			arrangeActivity.flipper.showPrevious();
			arrangeActivity.flipper.removeViewAt(0);
		} else if (ArrangeActivity.monthOffset < 0) {
			arrangeActivity.createCalendarGrid();
			ArrangeActivity.monthOffset = 0;
			ArrangeActivity arrangeactivity2 = arrangeActivity;
			ArrangeActivity arrangeactivity3 = arrangeActivity;
			arrangeActivity.getResources();
			int j1 = ArrangeActivity.monthOffset;
			int k1 = ArrangeActivity.anchorIndex;
			int l1 = arrangeActivity.year;
			int i2 = arrangeActivity.month;
			int j2 = arrangeActivity.day;
			arrangeactivity2.calendarAdapter = new ArrangeMonthAdapter(arrangeactivity3,
					j1, l1, i2, true);
			arrangeActivity.calendarAdapter.selectedIndex = arrangeActivity.day
					+ arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.calendarGrid
					.setAdapter(arrangeActivity.calendarAdapter);
			arrangeActivity.loadSchedules(arrangeActivity.calendarAdapter.selectedIndex);
			// Index -1 appends the new grid after the old one, so showNext moves to it before the
			// old grid at index 0 is removed.
			arrangeActivity.flipper.addView(arrangeActivity.calendarGrid, -1);
			arrangeActivity.flipper
					.setInAnimation(AnimationUtils.loadAnimation(
									arrangeActivity, R.anim.push_left_in));
			arrangeActivity.flipper
					.setOutAnimation(AnimationUtils.loadAnimation(
									arrangeActivity, R.anim.push_left_out));
			arrangeActivity.flipper.showNext();
			arrangeActivity.flipper.removeViewAt(0);
		} else {
			// The current adapter already shows today's month, so only the selection changes;
			// setAdapter is called again so the grid picks up the new selection.
			arrangeActivity.calendarAdapter.selectedIndex = arrangeActivity.day
					+ arrangeActivity.calendarAdapter.getFirstDayOffset() - 1;
			arrangeActivity.calendarGrid
					.setAdapter(arrangeActivity.calendarAdapter);
		}
		// This runs on every path, so both shifted branches call loadSchedules for today twice.
		arrangeActivity
				.loadSchedules(arrangeActivity.day
						+ arrangeActivity.calendarAdapter.getFirstDayOffset()
						- 1);
	}

	final ArrangeActivity arrangeActivity;
}
