/*
 * Dialog button listener tied to the calendar list; its click method takes no action and leaves
 * the activity's state untouched.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CalendarCancelListener implements DialogInterface.OnClickListener {
    final QuanziCalendarMyListActivity activity;

    CalendarCancelListener(QuanziCalendarMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
