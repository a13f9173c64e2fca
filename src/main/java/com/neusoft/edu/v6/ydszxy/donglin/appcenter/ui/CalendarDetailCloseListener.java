/*
 * Stops the reminder's feedback before closing. The vibrator is cancelled and the media player
 * stopped, each only if it exists, and then the detail activity finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CalendarDetailCloseListener implements View.OnClickListener{

	final CalendarDetailActivity activity;

	CalendarDetailCloseListener(CalendarDetailActivity calendardetailactivity)
	{
		activity = calendardetailactivity;
	}

	@Override
	public void onClick(View arg0) {
		if(activity.vibrator != null){
		    activity.vibrator.cancel();
		}
		if(activity.player != null){
		    activity.player.stop();
		}
		activity.finish();
	}

}
