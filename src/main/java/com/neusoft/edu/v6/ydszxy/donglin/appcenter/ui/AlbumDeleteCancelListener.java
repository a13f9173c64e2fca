/*
 * Negative-button handler for the album delete confirmation dialog: onClick is empty, so choosing
 * it only lets the dialog close and leaves the album alone.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class AlbumDeleteCancelListener implements
        android.content.DialogInterface.OnClickListener {

    AlbumDeleteCancelListener(AlbumDeleteClickListener albumdeleteclicklistener) {
        outerListener = albumdeleteclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }

    final AlbumDeleteClickListener outerListener;
}
