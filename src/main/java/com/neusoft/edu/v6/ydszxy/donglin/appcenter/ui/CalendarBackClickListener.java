/*
 * Forwards a tap on the calendar list's back control to the activity's onBackPressed, so it
 * behaves like the hardware back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarBackClickListener implements View.OnClickListener {
    final QuanziCalendarMyListActivity activity;

    CalendarBackClickListener(QuanziCalendarMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
