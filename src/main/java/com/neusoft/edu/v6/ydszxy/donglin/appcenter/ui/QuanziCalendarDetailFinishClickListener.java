/*
 * Closes the calendar detail screen on click by calling finish on the activity it was built with.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCalendarDetailFinishClickListener implements View.OnClickListener {

    private final QuanziCalendarDetailActivity activity;

    QuanziCalendarDetailFinishClickListener( QuanziCalendarDetailActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
