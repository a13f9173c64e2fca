/*
 * Makes a back button on the question list act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandAListBackListener implements View.OnClickListener {
	final QuanziQandAListActivity activity;

	QandAListBackListener(QuanziQandAListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
