/*
 * Moves the calendar forward one month. It builds a fresh grid, increments the shared static
 * monthOffset, gives the grid a new ArrangeMonthAdapter for that offset and loads schedules for
 * the adapter's selected cell. The new grid then slides in with the left-push animations, and the
 * old grid is removed, so the flipper again holds a single grid.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ArrangeMonthAdapter;

final class ArrangeNextMonthClickListener implements View.OnClickListener {
	
    ArrangeNextMonthClickListener(ArrangeActivity arrangeactivity) {
        arrangeActivity = arrangeactivity;
    }

    @Override
    public final void onClick(View view) {
        arrangeActivity.createCalendarGrid();
        // monthOffset is static, so it is shared by every ArrangeActivity instance; it must change
        // before the adapter is built because the adapter reads it, so offset 0 becomes 1.
        ArrangeActivity.monthOffset = ArrangeActivity.monthOffset + 1;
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
        // Index 1 places the new grid after the old one at index 0. showNext then displays it, and
        // removeViewAt(0) drops the old grid.
        arrangeActivity.flipper.addView(arrangeActivity.calendarGrid, 1);
        arrangeActivity.flipper.setInAnimation(AnimationUtils.loadAnimation(
                arrangeActivity, R.anim.push_left_in));
        arrangeActivity.flipper.setOutAnimation(AnimationUtils.loadAnimation(
                arrangeActivity, R.anim.push_left_out));
        arrangeActivity.flipper.showNext();
        arrangeActivity.flipper.removeViewAt(0);
    }

    final ArrangeActivity arrangeActivity;
}
