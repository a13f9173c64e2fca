/*
 * Dialog button handler that starts LostInfoActionTask for one item with the user's id, password
 * and uuid, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LostInfoActionTask;

final class LostCloseConfirmListener implements android.content.DialogInterface.OnClickListener {
    final LostInfoDetailActivity activity;
    /**
     * The id is fixed when the dialog is built, so the task acts on it even if the activity shows
     * another item later.
     */
    private final String itemId;

    LostCloseConfirmListener(LostInfoDetailActivity infoDetailActivity, String itemId) {
        activity = infoDetailActivity;
        this.itemId = itemId;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    	LostInfoActionTask task = new LostInfoActionTask();
        task.execute(activity, activity.user.userId, activity.user.password, itemId, activity.user.uuid);
        // The task is started before the progress dialog opens. This listener does not close the
        // dialog.
        activity.showProgressDialog();
    }
}
