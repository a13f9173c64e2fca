/*
 * On confirm, starts an AlbumPhotoListTask3 with the photo list activity, its albumId and the
 * current user's id, then shows a progress dialog through the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoListTask3;

final class DeleteAlbumConfirmListener implements DialogInterface.OnClickListener {

    final DeleteAlbumClickListener deleteListener;

    DeleteAlbumConfirmListener(DeleteAlbumClickListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AlbumPhotoListTask3 albumTask = new AlbumPhotoListTask3();
        albumTask.execute(deleteListener.listActivity, deleteListener.listActivity.albumId,
                deleteListener.listActivity.currentUser.userId);

        // The progress dialog is shown only after execute has been called.
        deleteListener.listActivity.showProgressDialog(false);
    }

}
