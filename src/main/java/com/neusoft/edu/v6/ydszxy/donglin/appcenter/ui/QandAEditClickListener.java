/*
 * Opens the answer screen for the current question. It passes the question's resource id and
 * circle id, and the result comes back under request code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class QandAEditClickListener implements View.OnClickListener {
	final QuanziQandADetailActivity activity;

	QandAEditClickListener(QuanziQandADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass((QuanziQandADetailActivity)activity,
				QuanziQandAAnswerActivity.class);
		intent.putExtra("resource_id", activity.resourceId);
		intent.putExtra("circle_id", activity.circleId);
		activity.startActivityForResult(intent, 100001);
	}
}
