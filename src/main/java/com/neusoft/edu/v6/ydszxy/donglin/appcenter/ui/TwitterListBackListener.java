/*
 * Back-button listener for the post list screen; a click runs the activity's normal back handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class TwitterListBackListener implements View.OnClickListener {
	
	final TwitterListActivity activity;
	
	TwitterListBackListener(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.onBackPressed();
	}

}
