/*
 * Runs the reminder delete once it has been confirmed. It shows the activity's progress dialog
 * first, then starts a new QuanziCalendarItemTask. The task receives the activity, the current
 * user's id, the circle id, the reminder's resourceId and a scope label.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarItemTask;

final class QuanziCalendarAddDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final QuanziCalendarAddDeleteClickListener parent;
    QuanziCalendarAddDeleteConfirmListener(QuanziCalendarAddDeleteClickListener parent) {
        this.parent = parent;
    }
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.showProgressDialog(false);

        // A fresh task is created for each confirmation, because an AsyncTask instance may only be
        // executed once.
        QuanziCalendarItemTask task = new QuanziCalendarItemTask();
        // Only a userType of exactly "2" selects "group". Null or any other value falls back to
        // "unit", and the null check keeps equals from throwing.
        if (parent.activity.userType != null && parent.activity.userType.equals("2")) {
            task.execute(parent.activity, parent.activity.application.loadCurrentUser().userId, parent.activity.circleId, parent.activity.resourceId, "group");
        } else {
            task.execute(parent.activity, parent.activity.application.loadCurrentUser().userId, parent.activity.circleId, parent.activity.resourceId, "unit");
        }
    }
}
