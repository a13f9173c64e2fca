/*
 * Opens CalendarAddActivity to add a new event on the day selected in ArrangeActivity. The event
 * is prefilled with an empty id, title and remark, a one-hour slot starting at 09:00 and premins
 * 0, and the result comes back under request code 100008.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

final class ArrangeAddEventClickListener implements View.OnClickListener {
	
    ArrangeAddEventClickListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the -1, so month text "3" becomes 2. This set call
		// leaves seconds and milliseconds at their current values.
		calendar.set(Integer.parseInt(arrangeActivity.calendarAdapter.getYear()),
				Integer.parseInt(arrangeActivity.calendarAdapter.getMonth()) - 1,
				Integer.parseInt(arrangeActivity.selectedDay), 9, 0);
		Intent intent = new Intent();
		intent.setClass(arrangeActivity, CalendarAddActivity.class);
		intent.putExtra("resource_id", "");
		intent.putExtra("remind_title", "");
		intent.putExtra("remind_remark", "");
		intent.putExtra("long_begin_time", calendar.getTimeInMillis());
		// 3600000 ms is one hour, so an event starting at 09:00 ends at 10:00.
		intent.putExtra("long_end_time", calendar.getTimeInMillis() + 3600000L);
		intent.putExtra("premins", 0);
		arrangeActivity.startActivityForResult(intent, 100008);
	}

	final ArrangeActivity arrangeActivity;
}
