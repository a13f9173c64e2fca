/*
 * Opens the create-post screen for a result with request code 100001, so the post list activity
 * receives that screen's result when it finishes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class TwitterListCreateListener implements View.OnClickListener {
	
	final TwitterListActivity activity;

	TwitterListCreateListener(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(activity, TwitterCreateActivity.class);
		activity.startActivityForResult(intent, 100001);
	}
}
