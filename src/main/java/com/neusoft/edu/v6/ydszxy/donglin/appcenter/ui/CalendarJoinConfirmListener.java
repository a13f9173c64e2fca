/*
 * Confirms joining a calendar from the calendar list. On the dialog's confirm click it starts a
 * task with the current user id, the circle id, the chosen calendar id and a scope word, then
 * shows the activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziCalendarMyListTask;

final class CalendarJoinConfirmListener implements DialogInterface.OnClickListener {
    final QuanziCalendarMyListActivity activity;
    private final String calendarId;

    CalendarJoinConfirmListener(QuanziCalendarMyListActivity activity, String calendarId) {
        this.activity = activity;
        this.calendarId = calendarId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new task is built on each click, and all of its inputs are passed through execute.
        QuanziCalendarMyListTask task = new QuanziCalendarMyListTask();
        // user type "2" is sent as "group", every other type as "unit"
        if (activity.userType != null && activity.userType.equals("2")) {
            task.execute(activity, activity.userInfo.userId, activity.circleId, calendarId, "group");
        } else {
            task.execute(activity, activity.userInfo.userId, activity.circleId, calendarId, "unit");
        }
        activity.showProgressDialog();
    }
}
