/*
 * Confirms a delete by running QandADetailTask2 with the detail activity, its resource id and the
 * current user's id, and then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandADetailTask2;

final class QandADeleteConfirmListener implements DialogInterface.OnClickListener {
	final QandADeleteClickListener parent;
	
	QandADeleteConfirmListener(QandADeleteClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		QandADetailTask2 task = new QandADetailTask2();
		// The varargs go in this order: activity, resource id, user id.
		task.execute(parent.activity, parent.activity.resourceId,
				parent.activity.user.userId);
		// The progress dialog is shown only after execute has been called.
		parent.activity.showProgressDialog(false);
	}
}
