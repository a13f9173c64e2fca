/*
 * Closes the calendar-add screen on click by calling finish directly, with no save or confirmation
 * step in between.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCalendarAddFinishClickListener implements View.OnClickListener {

    private final QuanziCalendarAddActivity activity;

    QuanziCalendarAddFinishClickListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
