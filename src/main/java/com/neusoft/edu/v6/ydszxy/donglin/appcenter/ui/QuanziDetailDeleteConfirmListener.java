/*
 * Positive-button handler of the delete confirmation dialog. It starts a QuanziDeleteTask for the
 * detail screen's resourceId, with the current user's identity fields and an auth scope, then
 * shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziDeleteTask;

final class QuanziDetailDeleteConfirmListener implements DialogInterface.OnClickListener {
    final QuanziDetailDeleteDialogListener dialog;

    QuanziDetailDeleteConfirmListener(QuanziDetailDeleteDialogListener deleteDialogListener) {
        dialog = deleteDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String auth;
        // userType "2" sends auth "group"; null or any other value sends "unit".
        if ((dialog.activity.userType == null) || (!dialog.activity.userType.equals("2"))) {
            auth = "unit";
        } else
            auth = "group";
        new QuanziDeleteTask().execute(dialog.activity, dialog.activity.currentUser.userId, dialog.activity.currentUser.uuid, dialog.activity.currentUser.userFullname, dialog.activity.currentUser.unitName, dialog.activity.currentUser.unitId,
                dialog.activity.resourceId, auth);
        dialog.activity.showProgressDialog(false);
    }
}
