/*
 * Commits the current choice of a DateTimeWheelView each time the attached view is clicked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class ActivityViewClickListener implements View.OnClickListener {
	final QuanziActivitiesCreateActivity activity;
	/**
	 * This is the wheel whose pick is confirmed, given by the creator. The clicked view itself is
	 * ignored.
	 */
	private final DateTimeWheelView view;
	
	ActivityViewClickListener(QuanziActivitiesCreateActivity activity, DateTimeWheelView view) {
		this.activity=activity;
		this.view=view;
	}
	
	@Override
	public final void onClick(View v) {
		view.confirmSelection();
	}
}
