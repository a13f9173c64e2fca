/*
 * When resumed, shows a retry dialog that can't be cancelled. Yes sends the download-update intent
 * to AppDownloadService, no sends the cancel-retry intent, and either choice then finishes the
 * activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.appDownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public class AppDownloadFailChooseActivity extends Activity {
	AlertDialog dialog;

	@Override
	public void onResume() {
		super.onResume();

		final Intent retry = new Intent(
				AppDownloadService.APP_DOWNLOAD_UPDATE_INTENT);
		// setPackage limits both intents to this app's own components.
		retry.setPackage(getPackageName());

		final Intent cancelDownload = new Intent(
				AppDownloadService.APP_CANCEL_RETRY_INTENT);
		cancelDownload.setPackage(getPackageName());

		// The dialog is built once and shown again on later resumes.
		if (this.dialog == null) {
			this.dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.update_download_retry_yes_no_title)
					.setIcon(
							this.getResources().getDrawable(
									android.R.drawable.ic_dialog_info))
					.setPositiveButton(R.string.update_yes_no_dialog_yes,
							new RetryConfirmListener(this, retry))
					.setNegativeButton(R.string.update_yes_no_dialog_no,
							new RetryCancelListener(this, cancelDownload))
					.setCancelable(false).create();

		}

		this.dialog.show();
	}

}
