/*
 * Re-runs switchTab for the activity's currentTab on every message, whatever its code, so posting
 * any message refreshes the visible tab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class QuestionnaireListHandler extends Handler {
	final QuestionnaireListActivity activity;

	QuestionnaireListHandler(QuestionnaireListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		QuestionnaireListActivity.switchTab(activity,
				activity.currentTab);
	}

}
