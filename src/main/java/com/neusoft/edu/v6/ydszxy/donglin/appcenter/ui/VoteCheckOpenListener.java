/*
 * Click listener on the vote list screen that opens VoteCheckListActivity with an explicit intent
 * carrying no extras, started from the vote list activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

/**
 * @name VoteMainListActivity
 * @description 打开投票列表管理界面
 */
final class VoteCheckOpenListener implements android.view.View.OnClickListener {
	final VoteMainListActivity activity;

	VoteCheckOpenListener(VoteMainListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, VoteCheckListActivity.class);
		activity.startActivity(intent);
	}
}
