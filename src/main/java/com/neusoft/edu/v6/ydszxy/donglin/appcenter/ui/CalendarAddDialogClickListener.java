/*
 * Keeps the DateTimeWheelView given at construction. Each click calls that view's
 * confirmSelection; the activity reference is only stored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class CalendarAddDialogClickListener implements View.OnClickListener{

	final CalendarAddActivity activity;

	CalendarAddDialogClickListener(CalendarAddActivity activity2,
			DateTimeWheelView dialog21) {
		activity = activity2;
		dialog = dialog21;
	}

	@Override
	public void onClick(View arg0) {
		dialog.confirmSelection();
	}
	
	private final DateTimeWheelView dialog;

}
