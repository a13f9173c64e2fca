/*
 * Opens CalendarTypeAddActivity with cal_name, cal_des and cal_id all set to empty strings. It
 * starts the screen for a result with request code 10001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class CalendarMyListAddListener implements View.OnClickListener{
	final CalendarMyListActivity activity;
	
	CalendarMyListAddListener(CalendarMyListActivity calendarmylistactivity)
	{
		activity = calendarmylistactivity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(activity, CalendarTypeAddActivity.class);
		intent.putExtra("cal_name", "");
		intent.putExtra("cal_des", "");
		intent.putExtra("cal_id", "");
		activity.startActivityForResult(intent, 10001);
	}
	
}
