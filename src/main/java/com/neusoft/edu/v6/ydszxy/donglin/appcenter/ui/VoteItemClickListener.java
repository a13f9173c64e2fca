/*
 * Item click listener for a vote list page: it opens VoteDetailActivity for the tapped vote,
 * passing its id, text flag and avatar, and expects a result back.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.vote.VoteInfo;

/**
 * @name VoteMainListActivity
 * @description 点击Item项事件
 */
final class VoteItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final VoteListPage listPage;

	VoteItemClickListener(VoteListPage listPage) {
		this.listPage = listPage;
	}

	public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
		// Nothing happens while items is null or empty; otherwise position i indexes items
		// directly.
		if (listPage.items != null && listPage.items.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(listPage.activity, VoteDetailActivity.class);
			intent.putExtra("resource_id", ((VoteInfo) listPage.items.get(i)).voteId);
			intent.putExtra("is_text", ((VoteInfo) listPage.items.get(i)).voteIftext);
			intent.putExtra("user_avater", ((VoteInfo) listPage.items.get(i)).userAvatar);
			// The result returns to VoteMainListActivity with request code 100001.
			listPage.activity.startActivityForResult(intent, 100001);
		}
	}

}
