/*
 * Back button listener for the vote list screen that hands each click to the activity's
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * @name VoteMainListActivity
 * @description 投票返回键监听
 */
final class VoteBackClickListener implements android.view.View.OnClickListener {
	final VoteMainListActivity activity;

	VoteBackClickListener(VoteMainListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
