/*
 * Receives broadcasts and, for every one it gets, calls showMyApps on the activity passed to its
 * constructor, which shows and refreshes the my-apps grid.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewHomeActivity$UpdateReceiver extends BroadcastReceiver {
	final NewHomeActivity activity;

	public NewHomeActivity$UpdateReceiver(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showMyApps();
	}
}
