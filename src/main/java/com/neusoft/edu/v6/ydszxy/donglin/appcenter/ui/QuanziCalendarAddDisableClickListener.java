/*
 * On each click, calls showDatePicker(false) on the calendar-add activity; what the flag changes
 * is decided in that method.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCalendarAddDisableClickListener implements View.OnClickListener {

    private final QuanziCalendarAddActivity activity;

    QuanziCalendarAddDisableClickListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showDatePicker(false);
    }
}
