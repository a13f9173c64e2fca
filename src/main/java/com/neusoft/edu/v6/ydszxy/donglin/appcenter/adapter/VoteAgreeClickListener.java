/*
 * Submits the tapped vote with the value "1" through the VoteCheckListActivity that hosts the
 * list; the adapter's context must be that activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteCheckListActivity;

/**
 * 同意投票事件
 *
 */
final class VoteAgreeClickListener implements View.OnClickListener {	
	final VoteCheckListAdapter adapter;
	private final VoteInfo item;
	VoteAgreeClickListener(VoteCheckListAdapter _adapter,VoteInfo _item) {
		adapter = _adapter;
		item = _item;
	}

	public final void onClick(View v) {		
		((VoteCheckListActivity) adapter.context).submitVote(item, "1");
	}
}
