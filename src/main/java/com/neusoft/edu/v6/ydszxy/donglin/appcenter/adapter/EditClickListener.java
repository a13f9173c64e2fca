/*
 * Opens CalendarTypeAddActivity for one calendar row, handing over its name, description and id,
 * and waits in CalendarMyListActivity for a result under request code 10001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.calendar.CalendarInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarMyListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarTypeAddActivity;

final class EditClickListener implements View.OnClickListener {
	
	/** 本类的适配器 */
	final CalendarListAdapter2 adapter;
	private final CalendarInfo calendar;

	EditClickListener(CalendarListAdapter2 adapter, CalendarInfo calendarInfo) {
		this.adapter = adapter;
		calendar = calendarInfo;
	}

	@Override
	public void onClick(View v) {
		// A null calendar makes the tap do nothing.
		if (calendar != null) {
			Intent intent = new Intent();
			intent.setClass(((CalendarMyListActivity) adapter.context), CalendarTypeAddActivity.class);
			intent.putExtra("cal_name", calendar.calName);
			intent.putExtra("cal_des", calendar.calDescription);
			intent.putExtra("cal_id", calendar.resourceId);
			((CalendarMyListActivity) adapter.context).startActivityForResult(intent, 10001);
		}
	}
}
