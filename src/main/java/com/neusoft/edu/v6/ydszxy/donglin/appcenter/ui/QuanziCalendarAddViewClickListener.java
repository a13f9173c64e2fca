/*
 * On click, tells the DateTimeWheelView supplied at construction to confirm its current selection,
 * so each listener instance is bound to one wheel view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class QuanziCalendarAddViewClickListener implements View.OnClickListener{

    private final DateTimeWheelView clickHandler;
	private final QuanziCalendarAddActivity activity;

	QuanziCalendarAddViewClickListener(QuanziCalendarAddActivity activity, DateTimeWheelView clickHandler) {
		this.activity = activity;
		this.clickHandler = clickHandler;
	}

	public final void onClick(View v) {
		this.clickHandler.confirmSelection();
    }
}
