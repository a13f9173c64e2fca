/*
 * Asks for confirmation before deleting a question on the Q&A detail screen. "Yes" goes to
 * QandADeleteConfirmListener, which starts the delete task, and "no" goes to a handler that does
 * nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QandADeleteClickListener implements View.OnClickListener {
	final QandADetailActivity activity;
	
	QandADeleteClickListener(QandADetailActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity)
		.setTitle("确认是否删除该你问我答吗？")
		.setPositiveButton(R.string.yes, new QandADeleteConfirmListener(this))
		.setNegativeButton(R.string.no, new QandADeleteCancelListener(this))
		.create().show();
	}
}
