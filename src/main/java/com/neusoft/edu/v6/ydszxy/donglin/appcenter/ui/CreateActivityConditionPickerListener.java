/*
 * Shows a single-choice dialog of the creation screen's scopeOptions with memberIndex pre-checked.
 * A pick goes to CreateActivityConditionSelectedListener, and Cancel just closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CreateActivityConditionPickerListener implements View.OnClickListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityConditionPickerListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final void onClick(View view) {
        // memberIndex must be a valid index into scopeOptions, or -1 for no preselection.
        new AlertDialog.Builder(activity).setTitle("请选择参加条件")
                .setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(activity.scopeOptions, activity.memberIndex, new CreateActivityConditionSelectedListener(this))
                .setNegativeButton("取消", null).show();
    }
}
