/*
 * Opens ZipAppDetailActivity with officeType "ne", a URL built from the ApiClient base URL plus
 * the portal forward path, and a display name.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.core.ApiClient;

final class MailListNewClickListener implements View.OnClickListener {
	final OfficeMailListActivity activity;

	MailListNewClickListener(OfficeMailListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ZipAppDetailActivity.class);
		intent.putExtra("officeType", "ne");
		intent.putExtra("url",
				ApiClient.create(activity).baseUrl + "/dcp/forward.action?path=/portal/mPortal&p=memail");
		intent.putExtra("name", "站内邮件");
		// Request code 100 lets the list activity recognise this result in onActivityResult.
		activity.startActivityForResult(intent, 100);
	}
}
