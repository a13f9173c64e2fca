/*
 * Toolbar back handler for the activities list screen: a click runs the screen's back-press
 * handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 返回按钮操作
 */

final class ActivitiesToolbarBackListener implements View.OnClickListener {
	ActivitiesToolbarBackListener(ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}

	final ActivitiesMainListActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
