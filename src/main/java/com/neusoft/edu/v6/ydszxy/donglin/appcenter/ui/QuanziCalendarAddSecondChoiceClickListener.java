/*
 * Opens a single-choice dialog of the activity's calendarNames with the index in flag pre-checked.
 * The pick is handled by QuanziCalendarAddSecondChoiceItemListener, which reads the activity
 * through this package-visible field. Cancel only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class QuanziCalendarAddSecondChoiceClickListener implements View.OnClickListener {

    final QuanziCalendarAddActivity activity;

    QuanziCalendarAddSecondChoiceClickListener(QuanziCalendarAddActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(activity.calendarNames, activity.flag,
                        new QuanziCalendarAddSecondChoiceItemListener(this))
                .setNegativeButton("取消", null)
                .show();
    }
}
