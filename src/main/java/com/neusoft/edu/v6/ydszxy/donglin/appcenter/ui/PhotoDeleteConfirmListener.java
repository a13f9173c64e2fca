/*
 * On the dialog's yes button, starts an AlbumPhotoDetailTask and then calls
 * showProgressDialog(false) on the detail activity. The task gets the activity, album id, photo
 * resource id, user id and a scope word, in that order. The scope word is "group" when userType
 * equals "2" and "unit" otherwise.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoDetailTask;

final class PhotoDeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener {

    PhotoDeleteConfirmListener(AlbumPhotoDeleteClickListener albumphotodeleteclicklistener) {
        outerListener = albumphotodeleteclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The null check comes first so that equals cannot throw; a null type, or any other value
        // such as "1", takes the "unit" branch. The order here is album, photo, then user, unlike
        // the album-list task, which takes the user before the album.
        if (outerListener.detailActivity.userType != null
                && outerListener.detailActivity.userType.equals("2"))
            (new AlbumPhotoDetailTask()).execute(new Object[] {
                    outerListener.detailActivity,
                    outerListener.detailActivity.albumId,
                    outerListener.detailActivity.resourceId,
                    outerListener.detailActivity.user.userId, "group"
            });
        else
            (new AlbumPhotoDetailTask()).execute(new Object[] {
                    outerListener.detailActivity,
                    outerListener.detailActivity.albumId,
                    outerListener.detailActivity.resourceId,
                    outerListener.detailActivity.user.userId, "unit"
            });
        // Runs after the task has been started, on either branch.
        outerListener.detailActivity.showProgressDialog(false);
    }

    final AlbumPhotoDeleteClickListener outerListener;
}
