/*
 * Opens the activity's calendar picker, passing false; the start-date listener passes true.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarAddEndDateListener implements View.OnClickListener
{

	final CalendarAddActivity activity;

	CalendarAddEndDateListener(CalendarAddActivity calendaraddactivity)
	{
		activity = calendaraddactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showCalendarPicker(false);
	}
}
