/*
 * Asks for confirmation before deleting a vote on the vote detail screen. It shows a yes/no dialog
 * whose button listeners get this object, so they can reach the activity through it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class VoteDeleteClickListener implements View.OnClickListener {
	final QuanziVoteDetailActivity activity;

	VoteDeleteClickListener(QuanziVoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		new AlertDialog.Builder((QuanziVoteDetailActivity) activity)
				.setTitle("确认是否删除该条投票吗？")
				.setPositiveButton(R.string.yes,
						new VoteDeleteConfirmListener(this))
				.setNegativeButton(R.string.no,
						new VoteDeleteCancelListener(this)).create().show();
	}
}
