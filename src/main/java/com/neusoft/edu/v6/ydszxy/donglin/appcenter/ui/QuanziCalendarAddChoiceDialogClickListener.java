/*
 * Opens a single-choice dialog of the activity's remindLabels with the entry at remindIndex
 * pre-checked. A pick goes to QuanziCalendarAddChoiceItemListener, and the null negative listener
 * means cancel only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class QuanziCalendarAddChoiceDialogClickListener implements View.OnClickListener{

    /**
     * Package-visible so the item listener can reach the activity through this object.
     */
    final QuanziCalendarAddActivity activity;

    QuanziCalendarAddChoiceDialogClickListener(QuanziCalendarAddActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(
                        activity.remindLabels,
                        activity.remindIndex,
                        new QuanziCalendarAddChoiceItemListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
