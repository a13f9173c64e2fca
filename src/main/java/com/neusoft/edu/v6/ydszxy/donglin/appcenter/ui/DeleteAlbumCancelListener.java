/*
 * Negative-button handler for the delete-album dialog. It does nothing itself, and the dialog
 * closes on its own after the button is pressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class DeleteAlbumCancelListener implements DialogInterface.OnClickListener {

    final DeleteAlbumClickListener deleteListener;

    DeleteAlbumCancelListener(DeleteAlbumClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
