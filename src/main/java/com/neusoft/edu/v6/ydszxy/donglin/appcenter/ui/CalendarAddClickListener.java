/*
 * Opens the calendar-type add screen from the calendar list, passing empty name, description and
 * id so the form starts blank, along with the list's circle id and user type.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class CalendarAddClickListener implements View.OnClickListener {
    final QuanziCalendarMyListActivity activity;

    CalendarAddClickListener(QuanziCalendarMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, QuanziCalendarTypeAddActivity.class);
        intent.putExtra("cal_name", "");
        intent.putExtra("cal_des", "");
        intent.putExtra("cal_id", "");
        intent.putExtra("circle_id", activity.circleId);
        intent.putExtra("get_user_type", activity.userType);
        // startActivityForResult returns the outcome to the calendar list activity under request
        // code 10001.
        activity.startActivityForResult(intent, 10001);
    }
}
