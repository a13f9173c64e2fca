/*
 * Handler that ignores the message contents and re-runs switchTab for the activity's currentTab on
 * every message it receives.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class MailListHandler extends Handler {
	final OfficeMailListActivity activity;

	MailListHandler(OfficeMailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.switchTab(activity.currentTab);
	}
}
