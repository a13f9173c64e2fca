/*
 * Submits the tapped vote with the value "2", the ignore counterpart of VoteAgreeClickListener,
 * through the hosting VoteCheckListActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.VoteCheckListActivity;

/**
 * 忽略投票事件
 *
 */
final class VoteIgnoreClickListener implements View.OnClickListener {	
	/**
	 * Provides the context that is cast to VoteCheckListActivity on click.
	 */
	final VoteCheckListAdapter adapter;
	private final VoteInfo item;
	VoteIgnoreClickListener(VoteCheckListAdapter _adapter,VoteInfo _item) {
		adapter = _adapter;
		item = _item;
	}

	public final void onClick(View v) {		
		((VoteCheckListActivity) adapter.context).submitVote(item, "2");		
	}
}
