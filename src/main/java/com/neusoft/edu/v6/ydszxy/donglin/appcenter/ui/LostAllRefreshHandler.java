/*
 * Handler that re-applies the activity's current tab on every message and ignores the message
 * contents. It runs on the Looper of the thread that created it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class LostAllRefreshHandler extends Handler {
	LostAllRefreshHandler(LostAllListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		LostAllListActivity.switchTab(activity, activity.tabIndex);
	}

	final LostAllListActivity activity;
}
