/*
 * Click handler that makes a back button behave like the system Back key by calling the detail
 * activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class MailDetailBackListener implements View.OnClickListener {
	final OfficeMailDetailActivity activity;

	MailDetailBackListener(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
