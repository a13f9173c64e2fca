/*
 * Handler that, on any message, re-applies the activity list screen's current tab through its
 * static switchToTab helper.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

/**
 * @name ActivitiesMainListActivity
 * @description 活动分页事件
 */
final class ActivitiesHandler extends Handler {

	final ActivitiesMainListActivity activity;

	ActivitiesHandler(ActivitiesMainListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The message's what and payload are ignored.
	 */
	public final void handleMessage(Message message) {
		ActivitiesMainListActivity.switchToTab(activity, activity.currentTab);
	}
}
