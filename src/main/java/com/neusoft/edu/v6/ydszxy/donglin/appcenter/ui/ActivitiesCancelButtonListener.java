/*
 * Handles clicks on the filter panel's cancel button by asking the activities list screen to hide
 * its filter panel with a fixed cancel request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 点击筛选出的cancel按钮的监听器
 */
final class ActivitiesCancelButtonListener implements
		View.OnClickListener {
	ActivitiesCancelButtonListener(ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}

	final ActivitiesMainListActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.hideFilterPanel(-1, -1,
				"cancel",
				1 );
	}
}
