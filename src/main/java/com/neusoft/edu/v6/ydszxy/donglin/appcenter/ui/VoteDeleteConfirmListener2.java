/*
 * Confirm-button handler for deleting a vote: it starts VoteDetailTask with the activity, the
 * logged-in user id and the vote's resourceId, then shows the activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteDetailTask;

class VoteDeleteConfirmListener2 implements DialogInterface.OnClickListener{
	final VoteDeleteClickListener2 owner;
	
	VoteDeleteConfirmListener2(VoteDeleteClickListener2 owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 开始执行删除投票请求，并正在等待数据加载完成
		VoteDetailTask task = new VoteDetailTask();
		task.execute(owner.activity, owner.activity.loginUser.userId, owner.activity.resourceId);
		owner.activity.showProgressDialog(false);
	}
}
