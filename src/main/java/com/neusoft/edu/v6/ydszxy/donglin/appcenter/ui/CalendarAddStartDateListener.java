/*
 * Opens the activity's calendar picker, passing true; the end-date listener passes false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarAddStartDateListener implements View.OnClickListener
{

	final CalendarAddActivity activity;

	CalendarAddStartDateListener(CalendarAddActivity calendaraddactivity)
	{
		activity = calendaraddactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showCalendarPicker(true);
	}
}
