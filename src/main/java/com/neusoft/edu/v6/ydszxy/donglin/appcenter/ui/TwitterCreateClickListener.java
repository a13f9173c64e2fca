/*
 * Click listener on the create-post screen that asks the activity to show its popup.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class TwitterCreateClickListener implements View.OnClickListener {
	
	final TwitterCreateActivity activity;
	
	TwitterCreateClickListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.showPopup();
	}
}
