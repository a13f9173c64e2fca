/*
 * Shows a yes/no dialog asking whether to retry a failed update download. Either answer sends an
 * intent, restricted to this app's package, as a service start command and then finishes the
 * activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public class RetryDialogActivity extends Activity {
    AlertDialog dialog;
    
    @Override
    public void onResume() {
        super.onResume();
        Intent retryDownload = new Intent("com.ydszxy.donglin.appcenter.DOWNLOAD_UPDATE");
        Intent cancelRetryDownload = new Intent("com.ydszxy.donglin.appcenter.CANCEL_RETRY");
        retryDownload.setPackage(getPackageName());
        cancelRetryDownload.setPackage(getPackageName());
        // The dialog is built once per activity instance and shown again on every resume.
        // setCancelable(false) forces the user to pick an answer.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.update_download_retry_yes_no_title)
                    .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info))
                    .setPositiveButton(R.string.update_yes_no_dialog_yes, new RetryYesListener(this, retryDownload))
                    .setNegativeButton(R.string.update_yes_no_dialog_no, new RetryNoListener(this, cancelRetryDownload))
                    .setCancelable(false).create();
        }
        dialog.show();
    }
}
