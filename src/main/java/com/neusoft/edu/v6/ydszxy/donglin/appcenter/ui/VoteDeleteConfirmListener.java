/*
 * Deletes the vote once the user confirms. It starts a vote detail task with the activity, user
 * id, resource id, a scope string and circle id, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziVoteDetailTask;

final class VoteDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final VoteDeleteClickListener owner;

	VoteDeleteConfirmListener(VoteDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		QuanziVoteDetailTask votedetailtask = new QuanziVoteDetailTask();
		// A userType of "2" sends the scope "group"; a null userType or any other value sends
		// "unit".
		if (owner.activity.userType != null
				&& owner.activity.userType.equals("2")) {
			votedetailtask
					.execute((QuanziVoteDetailActivity) owner.activity,
							owner.activity.currentUser.userId,
							owner.activity.resourceId, "group",
							owner.activity.circleId);
		} else {
			votedetailtask
					.execute((QuanziVoteDetailActivity) owner.activity,
							owner.activity.currentUser.userId,
							owner.activity.resourceId, "unit",
							owner.activity.circleId);
		}
		owner.activity.showProgressDialog(false);
	}
}
