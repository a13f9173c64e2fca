/*
 * Dialog button handler that, when pressed, starts the app's update-download service and passes it
 * the download URL and file name given at construction.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class DownloadUpdateDialogListener implements DialogInterface.OnClickListener {
    final NewHomeActivity activity;
    private final String downloadUrl;
    private final String fileName;

    DownloadUpdateDialogListener(NewHomeActivity activity, String downloadUrl, String fileName) {
      this.activity = activity;
      this.downloadUrl = downloadUrl;
      this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// 点击确认按钮后，执行更新操作
	Intent i = new Intent("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE");
	// Restricting the action intent to this app's own package means only a service inside this app
	// can receive it.
	i.setPackage(activity.getPackageName());
	// The receiving service reads the extras by these exact keys, "downloadUrl" and "filename", so
	// renaming a key here breaks the hand-off.
	i.putExtra("downloadUrl", downloadUrl);
	i.putExtra("filename", fileName);
	activity.startService(i);
    }

}
