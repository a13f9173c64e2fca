/*
 * Makes a tap on the attached view act like the back key on the Q&A detail screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QandADetailBackClickListener implements View.OnClickListener {
	final QandADetailActivity activity;
	
	QandADetailBackClickListener(QandADetailActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
