package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class TwitterListHandler extends Handler {
	
	final TwitterListActivity activity;
	
	TwitterListHandler(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	/**
	 * Every message, whatever its code, reselects the current tab in the title and the pager.
	 */
	@Override
	public final void handleMessage(Message message)
	{
		TwitterListActivity.selectTab(activity,activity.currentTab);
	}
}
