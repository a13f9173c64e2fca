/*
 * Applies a calendar picked in the dialog by calling selectCalendar with its index, stores that
 * index in flag, then dismisses the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QuanziCalendarAddSecondChoiceItemListener implements DialogInterface.OnClickListener{

    private final QuanziCalendarAddSecondChoiceClickListener parent;

    QuanziCalendarAddSecondChoiceItemListener( QuanziCalendarAddSecondChoiceClickListener parent ) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.selectCalendar(which);
        // flag is what the dialog pre-checks when it is opened again, so the last choice appears
        // selected next time.
        parent.activity.flag = which;
        dialog.dismiss();
    }
}
