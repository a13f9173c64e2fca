/*
 * Delete button on the calendar add screen. When resourceId is non-empty, it shows a
 * confirm/cancel dialog wired to the two delete listeners. When resourceId is empty, no delete is
 * requested and the activity simply finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CalendarAddDeleteListener implements View.OnClickListener{

	final CalendarAddActivity activity;

	CalendarAddDeleteListener(CalendarAddActivity calendaraddactivity)
	{
		activity = calendaraddactivity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (!activity.resourceId.equals("")) {
			new AlertDialog.Builder(activity).setTitle("确认删除该日历提醒信息?").setPositiveButton("确定",
					new CalendarAddConfirmDeleteListener(this))
					.setNegativeButton("取消", new CalendarAddCancelDeleteListener(this)).create().show();
		} else {
			activity.finish();
		}
	}
}
