/*
 * Shows a single-choice dialog of the modify screen's joinRangeOptions with memberIndex
 * pre-checked. A pick goes to QuanziModifyConditionSelectedListener, and Cancel closes the dialog
 * without changes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class QuanziModifyConditionPickerListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyConditionPickerListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("请选择参加条件")
                .setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(activity.joinRangeOptions, activity.memberIndex, new QuanziModifyConditionSelectedListener(this))
                .setNegativeButton("取消", null).show();
    }
}
