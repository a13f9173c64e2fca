/*
 * Dialog button handler that starts LostInfoDetailLoadTask for one item with the user's id,
 * password and uuid, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LostInfoDetailLoadTask;

final class LostReplyConfirmListener implements android.content.DialogInterface.OnClickListener {
    final LostInfoDetailActivity activity;
    /**
     * The id is fixed when the dialog is built, so the task loads that item even if the activity's
     * state changes.
     */
    private final String itemId;

    LostReplyConfirmListener(LostInfoDetailActivity infoDetailActivity, String itemId) {
        activity = infoDetailActivity;
        this.itemId = itemId;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    	LostInfoDetailLoadTask task = new LostInfoDetailLoadTask();
        task.execute(activity, activity.user.userId, activity.user.password, itemId, activity.user.uuid);
        // The task is started before the progress dialog opens. This listener does not close the
        // dialog.
        activity.showProgressDialog();
    }
}
