package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class TwitterListHandler extends Handler {
	
	final TwitterListActivity activity;
	
	TwitterListHandler(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	/**
	 * Every message, whatever its code, reloads posts for the current tab.
	 */
	@Override
	public final void handleMessage(Message message)
	{
		TwitterListActivity.selectTab(activity,activity.currentTab);
	}
}
