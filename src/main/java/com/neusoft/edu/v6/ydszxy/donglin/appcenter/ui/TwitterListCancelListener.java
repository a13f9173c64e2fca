/*
 * Dialog button listener for the post list whose handler takes no action, so the button only
 * closes the dialog, as standard dialog buttons do.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class TwitterListCancelListener implements DialogInterface.OnClickListener {

	final TwitterListActivity activity;
	
	TwitterListCancelListener(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i){}

}
