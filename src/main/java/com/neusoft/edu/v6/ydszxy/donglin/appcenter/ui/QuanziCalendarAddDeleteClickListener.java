/*
 * Asks before deleting a saved calendar reminder. A non-empty resourceId shows a confirm dialog
 * whose positive button runs QuanziCalendarAddDeleteConfirmListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class QuanziCalendarAddDeleteClickListener implements View.OnClickListener {

    final QuanziCalendarAddActivity activity;

    QuanziCalendarAddDeleteClickListener( QuanziCalendarAddActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // resourceId must not be null here, because equals is called on it.
        if (!activity.resourceId.equals("")) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("确认删除该日历提醒信息?")
                    .setPositiveButton("确定", new QuanziCalendarAddDeleteConfirmListener(this))
                    .setNegativeButton("取消", new QuanziCalendarAddDeleteCancelListener(this))
                    .create();

            dialog.show();
        } else {
            // An empty resourceId, as the add-event listener passes for a new entry, has nothing
            // to delete, so the screen just finishes.
            activity.finish();
        }
    }
}
