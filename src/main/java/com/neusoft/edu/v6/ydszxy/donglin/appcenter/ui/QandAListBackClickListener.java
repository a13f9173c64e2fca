/*
 * Makes a tap on the attached view act like the back key on the Q&A list screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandAListBackClickListener implements View.OnClickListener {
	final QandAListActivity activity;
	
	QandAListBackClickListener(QandAListActivity qandalistactivity) {
		activity=qandalistactivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
