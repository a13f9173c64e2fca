package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ActivitiesDetailTask3;

/**
 * 删除确认对话框中，点击确认按钮事件
 */
final class QuanziDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ActivitiesDetailDeleteClickListener dialog;

    QuanziDeleteConfirmListener(final ActivitiesDetailDeleteClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface aDialog, int which) {
        // Arguments are positional: the activity, then the current user's id (as idNumber and as userId),
        // name, unit name and unit id, then the resource id. Keep this order when changing the call.
        new ActivitiesDetailTask3().execute(dialog.activity, dialog.activity.currentUser.userId,
                dialog.activity.currentUser.userId,
                dialog.activity.currentUser.userFullname,
                dialog.activity.currentUser.unitName,
                dialog.activity.currentUser.unitId,
                dialog.activity.resourceId);
        dialog.activity.showProgressDialog(false);

    }
}
