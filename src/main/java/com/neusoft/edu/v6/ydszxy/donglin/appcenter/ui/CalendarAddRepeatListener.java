/*
 * Shows a single-choice dialog over the activity's calendarNames, with selectedCalendarIndex
 * preselected. A tap goes to CalendarAddRepeatSelectListener, and the negative button only closes
 * the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CalendarAddRepeatListener implements View.OnClickListener{

	final CalendarAddActivity owner;
	CalendarAddRepeatListener(CalendarAddActivity cadd)
	{
		owner = cadd;
	}
	@Override
	public void onClick(View arg0) {
		new AlertDialog.Builder(owner)
		.setTitle("请选择")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setSingleChoiceItems(owner.calendarNames, owner.selectedCalendarIndex, new CalendarAddRepeatSelectListener(this))
		.setNegativeButton("取消", null)  
		.show();
	}

}
