/*
 * Negative-button handler of the delete confirmation dialog. It does nothing, so the dialog just
 * closes and no delete task is started.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QuanziDetailDeleteCancelListener implements DialogInterface.OnClickListener {
    final QuanziDetailDeleteDialogListener dialog;

    QuanziDetailDeleteCancelListener(QuanziDetailDeleteDialogListener deleteDialogListener) {
        dialog = deleteDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
