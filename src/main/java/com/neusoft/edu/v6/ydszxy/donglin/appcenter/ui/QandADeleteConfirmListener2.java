/*
 * Performs the question delete once the user confirms. It starts a detail task with the activity,
 * resource id, user id and circle id, then shows a progress dialog while the task runs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziQandADetailTask;

final class QandADeleteConfirmListener2 implements
		DialogInterface.OnClickListener {
	final QandADeleteClickListener2 owner;

	QandADeleteConfirmListener2(QandADeleteClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		QuanziQandADetailTask qandADetailTask = new QuanziQandADetailTask();
		qandADetailTask
				.execute(owner.activity, owner.activity.resourceId,
						owner.activity.userInfo.userId, owner.activity.circleId);
		owner.activity.showProgressDialog(false);
	}
}
