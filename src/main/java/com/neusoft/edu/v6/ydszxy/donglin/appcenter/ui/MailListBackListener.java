/*
 * Click handler that routes a back button on the mail list to the activity's onBackPressed, the
 * same as the system Back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class MailListBackListener implements View.OnClickListener {
	final OfficeMailListActivity activity;

	MailListBackListener(OfficeMailListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
