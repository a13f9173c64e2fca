/*
 * Passes the index picked in the reminder dialog to the activity's selectRemindOption, then
 * dismisses the dialog, since a single-choice list does not close itself on selection.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QuanziCalendarAddChoiceItemListener implements DialogInterface.OnClickListener{

    private final QuanziCalendarAddChoiceDialogClickListener parent;

    QuanziCalendarAddChoiceItemListener( QuanziCalendarAddChoiceDialogClickListener parent ) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.selectRemindOption(which);
        dialog.dismiss();
    }
}
