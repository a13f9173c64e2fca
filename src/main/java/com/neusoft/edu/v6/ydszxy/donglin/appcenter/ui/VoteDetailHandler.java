/*
 * On message 10000, recomputes the height of the options list and smoothly scrolls the main scroll
 * view back to the top. Other codes get only the base Handler behaviour.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class VoteDetailHandler extends Handler {
	final QuanziVoteDetailActivity activity;

	VoteDetailHandler(QuanziVoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
			QuanziVoteDetailActivity.measureListHeight(activity.optionsList);
			((ScrollView) activity.findViewById(R.id.scroll_main)).smoothScrollTo(0,
					0);
			break;
		}
	}
}
