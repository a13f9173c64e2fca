/*
 * Handler that, on any message, re-runs switchTab for the activity's current tab and ignores the
 * message contents.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class OAAllListHandler extends Handler {
    final OAAllListActivity activity;

    OAAllListHandler(OAAllListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	activity.switchTab(activity.currentTab);
    }

}
