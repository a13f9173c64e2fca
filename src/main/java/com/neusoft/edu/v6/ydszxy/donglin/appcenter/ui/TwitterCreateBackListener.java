/*
 * Back-button listener for the create-post screen; a click runs the activity's normal back
 * handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class TwitterCreateBackListener implements View.OnClickListener
{

	final TwitterCreateActivity activity;
	
	TwitterCreateBackListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.onBackPressed();
	}
}
