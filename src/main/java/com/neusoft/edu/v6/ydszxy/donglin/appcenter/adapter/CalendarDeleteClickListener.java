/*
 * Handles one calendar row's delete button. It keeps that row's calendar id and, on click, asks
 * the hosting QuanziCalendarMyListActivity to show its delete confirmation for that id. The
 * adapter's context must be that activity, or the cast throws.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.QuanziCalendarMyListActivity;

/**
 * 日历删除操作的点击事件处理类
 * 
 */
final class CalendarDeleteClickListener implements View.OnClickListener {

	/**
	 * 日历Id
	 */
	private final String calendarId;

	/**
	 * 列表适配器
	 */
	final CalendarListAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            列表适配器
	 * @param calendarId
	 *            日历Id
	 */
	CalendarDeleteClickListener(CalendarListAdapter adapter, String calendarId) {
		this.adapter = adapter;
		this.calendarId = calendarId;
	}

	/**
	 * 点击事件处理
	 */
	public final void onClick(View v) {
		((QuanziCalendarMyListActivity) adapter.context)
				.showDeleteConfirm(this.calendarId);
	}
}
