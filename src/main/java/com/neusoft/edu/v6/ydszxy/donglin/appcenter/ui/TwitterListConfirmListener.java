/*
 * Confirm button of a post list dialog: it starts a TwitterListTask for the item id given at
 * construction and shows the progress dialog, passing false, while the task runs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.TwitterListTask;

final class TwitterListConfirmListener implements DialogInterface.OnClickListener {
	
	final TwitterListActivity activity;

	/**
	 * Fixed per dialog, so each confirmation needs its own listener.
	 */
	private final String itemId;

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        TwitterListTask task = new TwitterListTask();
        task.execute(activity, itemId);
        activity.showProgressDialog(false);
    }

    TwitterListConfirmListener(TwitterListActivity twitterListActivity, String s)
    {
    	activity = twitterListActivity;
        itemId = s;
    }
}
