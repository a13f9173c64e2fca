/*
 * Dialog button handler for the home screen that only dismisses the dialog it was clicked in; the
 * stored activity reference is never used by the click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final NewHomeActivity activity;

    DismissDialogListener(NewHomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }

}
