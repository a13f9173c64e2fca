/*
 * On the dialog's yes button, starts an AlbumPhotoListTask for the album shown in
 * AlbumQuanziPhotoListActivity, then calls showProgressDialog(false) on that activity. The task
 * gets the activity, the current user's id, the album id and a scope word, in that order. The
 * scope word is "group" only when getUserType equals "2"; otherwise it is "unit".
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoListTask;

final class AlbumDeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener {

    AlbumDeleteConfirmListener(AlbumDeleteClickListener albumdeleteclicklistener) {
        outerListener = albumdeleteclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The null check comes first so that equals cannot throw; a null type, or any other value
        // such as "1", takes the else branch with "unit".
        if (outerListener.listActivity.getUserType != null
                && outerListener.listActivity.getUserType.equals("2"))
            (new AlbumPhotoListTask()).execute(new Object[] {
                    outerListener.listActivity,
                    outerListener.listActivity.currentUser.userId,
                    outerListener.listActivity.albumId, "group"
            });
        else
            (new AlbumPhotoListTask()).execute(new Object[] {
                    outerListener.listActivity,
                    outerListener.listActivity.currentUser.userId,
                    outerListener.listActivity.albumId, "unit"
            });
        // Runs after the task has been started, on either branch.
        outerListener.listActivity.showProgressDialog(false);
    }

    final AlbumDeleteClickListener outerListener;
}
