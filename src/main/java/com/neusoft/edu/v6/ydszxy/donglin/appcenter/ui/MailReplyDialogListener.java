/*
 * Handles a pick in the reply dialog by starting ZipAppDetailActivity. Every choice passes the
 * detail activity's linkUrl as "jsonObject" along with the same portal URL and display name; the
 * choices differ only in officeType.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.edu.core.ApiClient;

final class MailReplyDialogListener implements DialogInterface.OnClickListener {
	final MailReplyClickListener owner;

	MailReplyDialogListener(MailReplyClickListener onwer) {
		this.owner = onwer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 0, the first dialog item, sends officeType "rt".
		if (which == 0) {
			Intent intent = new Intent(owner.activity.context,
					ZipAppDetailActivity.class);
			intent.putExtra("jsonObject", owner.activity.linkUrl);
			intent.putExtra("officeType", "rt");
			intent.putExtra("url",
					ApiClient.create(owner.activity.context).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=memail");
			intent.putExtra("name", "站内邮件");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
		}
		// Index 1 sends officeType "rta".
		if (which == 1) {
			Intent intent = new Intent(owner.activity.context,
					ZipAppDetailActivity.class);
			intent.putExtra("jsonObject", owner.activity.linkUrl);
			intent.putExtra("officeType", "rta");
			intent.putExtra("url",
					ApiClient.create(owner.activity.context).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=memail");
			intent.putExtra("name", "站内邮件");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
		}
		// Index 2 sends officeType "ft"; any other index starts nothing, but the dialog is still
		// dismissed.
		if (which == 2) {
			Intent intent = new Intent(owner.activity.context,
					ZipAppDetailActivity.class);
			intent.putExtra("jsonObject", owner.activity.linkUrl);
			intent.putExtra("officeType", "ft");
			intent.putExtra("url",
					ApiClient.create(owner.activity.context).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=memail");
			intent.putExtra("name", "站内邮件");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
		}
		// The dialog is closed here because picking a single-choice item does not close it by
		// itself.
		dialog.dismiss();
	}
}
