/*
 * Handles a click on a calendar row. It acts only when the calendar is set and the hosting
 * QuanziCalendarMyListActivity is in manager mode. It then opens QuanziCalendarTypeAddActivity,
 * passing the calendar's name, description and id along with the activity's circle id and user
 * type. Outside manager mode a tap does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarMyListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarTypeAddActivity;

/**
 * 日历项目点击事件处理类
 * 
 */
final class CalendarItemClickListener implements View.OnClickListener {

    /**
     * 日历事项
     */
    private final CalendarInfo calendar;

    /**
     * 列表适配器
     */
    final CalendarListAdapter adapter;

    /**
     * 构造函数
     * 
     * @param adapter
     *            列表适配器
     * @param calendar
     *            日历事项
     */
    CalendarItemClickListener(CalendarListAdapter adapter,
            CalendarInfo calendar) {
        this.adapter = adapter;
        this.calendar = calendar;
    }

    /**
     * 点击事件处理
     */
    public final void onClick(View v) {
        if (calendar != null) {
            // managerMode is read at click time, so switching modes affects taps without
            // rebuilding rows.
            if (((QuanziCalendarMyListActivity) adapter.context).managerMode == true) {

                // Started for a result with request code 10001, so the outcome comes back to the
                // list activity under that code.
                Intent intent = new Intent();
                intent.setClass(
                        (QuanziCalendarMyListActivity) adapter.context,
                        QuanziCalendarTypeAddActivity.class);
                intent.putExtra("cal_name", calendar.calName);
                intent.putExtra("cal_des", calendar.calDescription);
                intent.putExtra("cal_id", calendar.resourceId);
                intent.putExtra("circle_id",
                        ((QuanziCalendarMyListActivity) adapter.context).circleId);
                intent.putExtra("get_user_type",
                        ((QuanziCalendarMyListActivity) adapter.context).userType);
                ((QuanziCalendarMyListActivity) adapter.context)
                        .startActivityForResult(intent, 10001);
            }
        }
    }
}
