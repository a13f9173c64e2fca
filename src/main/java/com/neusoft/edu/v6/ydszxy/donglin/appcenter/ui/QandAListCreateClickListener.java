/*
 * Opens QandACreateActivity for a result with no extras. It uses request code 100001, the same
 * code the list uses to open Q&A detail.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class QandAListCreateClickListener implements View.OnClickListener {
	final QandAListActivity activity;
	
	QandAListCreateClickListener(QandAListActivity qandalistactivity) {
	    activity=qandalistactivity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity,
				QandACreateActivity.class);
		activity.startActivityForResult(intent, 100001);
	}
}
