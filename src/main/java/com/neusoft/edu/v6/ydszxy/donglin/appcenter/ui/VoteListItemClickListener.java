/*
 * Opens the vote detail screen for the tapped list row. It passes the vote's id, its voteIftext
 * flag, the author's avatar, the circle id and the user type, and waits for a result under request
 * code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.vote.VoteInfo;

final class VoteListItemClickListener implements AdapterView.OnItemClickListener {
	final QuanziVoteListActivity activity;

	VoteListItemClickListener(QuanziVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only emptiness is checked; position is used directly as an index into items, so adapter
		// rows must match items one to one.
		if (activity.items != null && activity.items.size() > 0) {
			Intent intent = new Intent();
			intent.setClass((QuanziVoteListActivity) activity,
					QuanziVoteDetailActivity.class);
			intent.putExtra("resource_id",
					((VoteInfo) activity.items.get(position)).voteId);
			intent.putExtra("is_text",
					((VoteInfo) activity.items.get(position)).voteIftext);
			intent.putExtra("user_avater",
					((VoteInfo) activity.items.get(position)).userAvatar);
			intent.putExtra("circle_id", activity.circleId);
			intent.putExtra("get_user_type", activity.userType);
			activity.startActivityForResult(intent,
					100001);
		}
	}

}
