/*
 * Plain holder for one calendar row's views; CalendarListAdapter2 fills the fields after
 * construction.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.Button;
import android.widget.TextView;

final class CalendarViewHolder2 {
	
	/** 日历名称 */
	TextView nameView;
	/** 日历描术 */
	TextView descView;
	/** 删除 */
	Button deleteButton;
	final CalendarListAdapter2 adapter;

	CalendarViewHolder2(CalendarListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}
}
