/*
 * Makes a back button on the vote detail screen act like the system back key by calling the
 * activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class VoteDetailBackListener implements View.OnClickListener {
	final QuanziVoteDetailActivity activity;

	VoteDetailBackListener(QuanziVoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
