/*
 * Shows a single-choice dialog with three actions, the first one preselected;
 * MailReplyDialogListener handles a pick, and the negative button only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class MailReplyClickListener implements View.OnClickListener {
	final OfficeMailDetailActivity activity;

	MailReplyClickListener(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final String[] items = { "回复", "回复全部", "转发" };
		new AlertDialog.Builder(activity.context).setTitle("请选择操作类型")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(items, 0, new MailReplyDialogListener(this))
				.setNegativeButton("取消", null).show();
	}
}
