/*
 * Handler for the share list screen. A message with code 10000 shows the progress dialog and then
 * reloads the shares, passing false; other codes get only the base handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class ShareListHandler extends Handler
{

	final ShareListActivity activity;
	
	ShareListHandler(ShareListActivity shareListActivity) {
		activity=shareListActivity;
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (message.what == 10000)
		{
			ShareListActivity shareListActivity = activity;
			shareListActivity.showProgressDialog();
			shareListActivity.loadShares(false);
		}
	}
}
