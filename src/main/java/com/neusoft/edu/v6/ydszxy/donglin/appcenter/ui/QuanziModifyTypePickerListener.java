/*
 * Shows a single-choice dialog of the modify screen's typeOptions with typeIndex pre-checked. A
 * pick is handled by QuanziModifyTypeSelectedListener, and Cancel leaves the type unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class QuanziModifyTypePickerListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyTypePickerListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("请选择活动类型")
                .setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(activity.typeOptions, activity.typeIndex, new QuanziModifyTypeSelectedListener(this))
                .setNegativeButton("取消", null).show();
    }
}
