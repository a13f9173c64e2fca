/*
 * Back-button listener for the share list screen; a click runs the activity's normal back
 * handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ShareListBackListener implements View.OnClickListener{

	final ShareListActivity activity;
	
	ShareListBackListener(ShareListActivity shareListActivity) {
		activity=shareListActivity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.onBackPressed();
	}

}
