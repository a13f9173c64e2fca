/*
 * Opens QuanziCalendarAddActivity for a new entry on the day now selected in the arrange calendar,
 * starting at 09:00 and lasting one hour. Empty id, title, remark and cal_id extras are what a new
 * entry gets, and the result returns to the activity under request code 100008.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

final class QuanziArrangeAddEventClickListener implements View.OnClickListener {

    private final QuanziArrangeActivity activity;

    QuanziArrangeAddEventClickListener( QuanziArrangeActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // The adapter's month is one-based and Calendar months are zero-based, hence the minus
        // one, so month "3" becomes index 2. Seconds and milliseconds keep the current time's
        // values, and non-numeric strings throw NumberFormatException.
        calendar.set(
                Integer.parseInt(activity.calendarAdapter.getYear()),
                Integer.parseInt(activity.calendarAdapter.getMonth()) - 1,
                Integer.parseInt(activity.dayString),
                9,
                0
        );

        long longBeginTime = calendar.getTimeInMillis();
        // One hour in milliseconds: 60 * 60 * 1000 = 3,600,000, so 09:00 start gives a 10:00 end.
        long longEndTime = longBeginTime + 60 * 60 * 1000L;

        Intent dialog = new Intent();
        dialog.setClass(activity, QuanziCalendarAddActivity.class);
        dialog.putExtra("resource_id", "");
        dialog.putExtra("remind_title", "");
        dialog.putExtra("remind_remark", "");
        dialog.putExtra("long_begin_time", longBeginTime);
        dialog.putExtra("long_end_time", longEndTime);
        dialog.putExtra("premins", 0);
        dialog.putExtra("circle_id", activity.circleId);
        dialog.putExtra("get_user_type", activity.userType);
        dialog.putExtra("cal_id", "");
        activity.startActivityForResult(dialog, 100008);
    }
}
