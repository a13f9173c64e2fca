/*
 * Negative-button handler for the photo delete confirmation dialog: onClick is empty, so choosing
 * it only lets the dialog close and leaves the photo alone.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class PhotoDeleteCancelListener implements
        android.content.DialogInterface.OnClickListener {

    PhotoDeleteCancelListener(AlbumPhotoDeleteClickListener albumphotodeleteclicklistener) {
        outerListener = albumphotodeleteclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }

    final AlbumPhotoDeleteClickListener outerListener;
}
