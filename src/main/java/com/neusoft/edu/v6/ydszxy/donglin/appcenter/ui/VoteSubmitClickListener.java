/*
 * Collects the checked vote options and submits them. The resourceId32 of each checked candidate
 * is appended with a trailing comma. When none are checked, a toast asks for a selection and
 * nothing is sent.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.vote.VoteItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziVoteSubmitTask;

final class VoteSubmitClickListener implements View.OnClickListener {
	final QuanziVoteDetailActivity activity;

	VoteSubmitClickListener(QuanziVoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String options = "";
		for (int i = 0; i < activity.voteDetail.candidates.size(); i++) {
			// A candidate counts only when the adapter and its checkStates list exist, and
			// checkStates must hold an entry for every candidate index.
			if (activity.optionAdapter != null
					&& activity.optionAdapter.checkStates != null
					&& (Boolean) activity.optionAdapter.checkStates.get(i)) {
				// For example, checked candidates with ids 5 and 9 give "5,9,".
				options += ((VoteItem) activity.voteDetail.candidates.get(i)).resourceId32
						+ ",";
			}
		}
		if (options == null || options.equals("")) {
			Toast.makeText((QuanziVoteDetailActivity) activity, "请选择你要投票的选项！",
					Toast.LENGTH_SHORT).show();
		} else {
			QuanziVoteSubmitTask quanziVoteSubmitTask = new QuanziVoteSubmitTask();
			// A userType of "2" submits with scope "group" and anything else with "unit"; the "1"
			// argument is the same in both cases.
			if (activity.userType != null && activity.userType.equals("2")) {
				quanziVoteSubmitTask.execute(
						(QuanziVoteDetailActivity) activity,
						activity.currentUser.userId, activity.resourceId, options,
						"1", "group");
			} else {
				quanziVoteSubmitTask.execute(
						(QuanziVoteDetailActivity) activity,
						activity.currentUser.userId, activity.resourceId, options,
						"1", "unit");
			}
			activity.showProgressDialog(false);
		}
	}
}
