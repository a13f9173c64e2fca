/*
 * Dialog button handler whose click does nothing, so the dialog closes with no action taken.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class OAAllListNoOpDialogListener implements DialogInterface.OnClickListener {
    final OAAllListActivity activity;

    OAAllListNoOpDialogListener(OAAllListActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
