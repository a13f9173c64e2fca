/*
 * Forwards any click to the calendar list activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarMyListBackListener implements View.OnClickListener{

	final CalendarMyListActivity activity;
	CalendarMyListBackListener(CalendarMyListActivity calendarmylistactivity)
	{
		activity = calendarmylistactivity;
	}
	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

}
