/*
 * Any click hands the form to the activity's submitArrange.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarAddSaveListener implements View.OnClickListener

{
	final CalendarAddActivity activity;

	CalendarAddSaveListener(CalendarAddActivity calendaraddactivity)
	{
		activity = calendaraddactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.submitArrange();
	}
}
