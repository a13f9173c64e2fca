/*
 * Dialog "no" handler: sends its intent as a service start command, then closes the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.update;

import android.content.DialogInterface;
import android.content.Intent;

final class RetryNoListener implements DialogInterface.OnClickListener {
    private final Intent intent;
    final RetryDialogActivity activity;

    RetryNoListener(RetryDialogActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // RetryDialogActivity passes CANCEL_RETRY here, on which UpdateService stops itself.
        this.activity.startService(this.intent);
        this.activity.finish();
    }
}
