/*
 * Back button handler for the activity creation screen: a click runs that screen's own back-press
 * handling, so any override there applies too.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 创建活动，返回按钮操作
 */
final class ActivitiesCreateBackListener implements View.OnClickListener {
	ActivitiesCreateBackListener(ActivitiesCreateActivity activitiesCreateActivity){
		this.activity = activitiesCreateActivity;
	}
	final ActivitiesCreateActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.onBackPressed();
	}
}
