/*
 * Dialog button handler that does nothing. Pressing the button only lets the alert dialog dismiss
 * itself, as its buttons do.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class LostDeleteCancelListener implements android.content.DialogInterface.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDeleteCancelListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
