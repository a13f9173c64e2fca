/*
 * Negative-button handler for the calendar-reminder delete confirmation. Its onClick has an empty
 * body, so the dialog simply closes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QuanziCalendarAddDeleteCancelListener implements DialogInterface.OnClickListener {
    private final QuanziCalendarAddDeleteClickListener parent;
    QuanziCalendarAddDeleteCancelListener(QuanziCalendarAddDeleteClickListener parent) {
        this.parent = parent;
    }
    public final void onClick(DialogInterface dialog, int which) {
    }
}
