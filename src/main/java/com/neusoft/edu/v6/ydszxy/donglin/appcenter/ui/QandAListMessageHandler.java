/*
 * Reapplies the Q&A list's current tab through QandAListActivity.selectTab on any message,
 * whatever its what value.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class QandAListMessageHandler extends Handler {
	final QandAListActivity activity;
	
	QandAListMessageHandler(QandAListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		QandAListActivity.selectTab(activity, activity.currentTab);
	}
}
