/*
 * Passes one calendar's id to CalendarMyListActivity.confirmDelete on tap. The adapter attaches
 * this listener only when that activity is its context.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CalendarMyListActivity;

final class DeleteClickListener2 implements View.OnClickListener {
	
	/** 本类的适配器 */
	final CalendarListAdapter2 adapter;
	private final String calendarId;

	DeleteClickListener2(CalendarListAdapter2 adapter, String str) {
		this.adapter = adapter;
		calendarId = str;
	}

	@Override
	public void onClick(View v) {
		((CalendarMyListActivity) adapter.context).confirmDelete(calendarId);
	}
}
