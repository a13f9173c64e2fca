/*
 * Answers a delete click on the activity detail screen by showing a yes/no confirmation dialog.
 * The dialog's two button listeners receive this listener and reach the activity through it, so
 * the actual outcome is decided there.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class ActivitiesDetailDeleteClickListener implements View.OnClickListener {

    /**
     * Package-visible so the dialog's button listeners built in onClick can reach the activity
     * through this object.
     */
    final ActivitiesDetailActivity activity;

    ActivitiesDetailDeleteClickListener( ActivitiesDetailActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("确认是否删除该条活动吗？")
                .setPositiveButton(R.string.yes, new QuanziDeleteConfirmListener(this))
                .setNegativeButton(R.string.no, new NoOpDialogClickListener(this))
                .create();

        dialog.show();
    }
}
