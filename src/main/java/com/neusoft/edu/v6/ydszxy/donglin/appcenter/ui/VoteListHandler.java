/*
 * On message 10000, shows a progress dialog and reloads the vote list through loadVotes(false).
 * Other codes get only the base Handler behaviour.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class VoteListHandler extends Handler {
	final QuanziVoteListActivity activity;

	VoteListHandler(QuanziVoteListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 10000:			
			activity.showProgressDialog();
			activity.loadVotes(false);
			break;
		}
	}

}
