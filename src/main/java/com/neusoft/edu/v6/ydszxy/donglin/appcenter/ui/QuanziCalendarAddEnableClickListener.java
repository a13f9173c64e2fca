/*
 * On each click, calls showDatePicker(true) on the calendar-add activity; that method decides what
 * the flag does.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCalendarAddEnableClickListener implements View.OnClickListener {

    private final QuanziCalendarAddActivity activity;

    QuanziCalendarAddEnableClickListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showDatePicker(true);
    }
}
