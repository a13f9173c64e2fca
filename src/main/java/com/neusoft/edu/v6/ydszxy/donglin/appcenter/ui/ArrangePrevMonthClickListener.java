/*
 * Moves the calendar back one month, in the same steps as the next-month listener. The differences
 * are that monthOffset is decremented and the right-push animations are used with showPrevious.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;

final class ArrangePrevMonthClickListener implements View.OnClickListener {

	ArrangePrevMonthClickListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final void onClick(View view) {
		arrangeActivity.createCalendarGrid();
		// For example, offset 0 becomes -1. The offset is static and read by the adapter, so it
		// must change before the adapter is built.
		ArrangeActivity.monthOffset = ArrangeActivity.monthOffset - 1;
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
		arrangeActivity.calendarGrid.setAdapter(arrangeActivity.calendarAdapter);
		arrangeActivity.loadSchedules(arrangeActivity.calendarAdapter.selectedIndex);
		// The new grid goes to index 1. With two children, showPrevious wraps from index 0 to it,
		// and removeViewAt(0) then drops the old grid.
		arrangeActivity.flipper.addView(arrangeActivity.calendarGrid, 1);
		arrangeActivity.flipper
				.setInAnimation(AnimationUtils.loadAnimation(arrangeActivity,
								R.anim.push_right_in));
		arrangeActivity.flipper
				.setOutAnimation(AnimationUtils.loadAnimation(arrangeActivity,
								R.anim.push_right_out));
		arrangeActivity.flipper.showPrevious();
		arrangeActivity.flipper.removeViewAt(0);
	}

	final ArrangeActivity arrangeActivity;
}
