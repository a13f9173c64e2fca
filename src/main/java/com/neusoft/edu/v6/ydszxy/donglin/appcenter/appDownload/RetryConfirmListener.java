/*
 * Dialog button handler that starts a service with its stored intent and then finishes the owning
 * activity. It is given the download-update intent, which has no extras, so AppDownloadService
 * downloads again with the values it kept.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

import android.content.DialogInterface;
import android.content.Intent;

final class RetryConfirmListener implements DialogInterface.OnClickListener {

	private final Intent intent;

	final AppDownloadFailChooseActivity activity;

	RetryConfirmListener(
			final AppDownloadFailChooseActivity appDownloadFailChooseActivity,
			final Intent intent) {

        this.activity = appDownloadFailChooseActivity;

        this.intent = intent;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {


		this.activity.startService(this.intent);


		this.activity.finish();

	}
}
