/*
 * On message 10000, shows the progress dialog and reloads the activities with
 * loadActivities(false). Every message is first passed to the base Handler.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class QuanziMessageHandler extends Handler {
	final QuanziActivitesListActivity activity;
	
	QuanziMessageHandler(QuanziActivitesListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10000) {
			activity.showProgressDialog();
			activity.loadActivities(false);
		}
	}
}
