/*
 * On confirm, starts an AlbumPhotoDetailTask2 with the detail activity, its albumId, the photo's
 * resourceId and the user's id, then shows a progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPhotoDetailTask2;

final class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    final DeletePhotoClickListener deleteListener;
    
    DeletePhotoConfirmListener(DeletePhotoClickListener deleteListener){
        this.deleteListener = deleteListener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlbumPhotoDetailTask2 getPhotoInfoTask = new AlbumPhotoDetailTask2();
        // The arguments go to execute in this order: activity, album id, resource id, user id.
        // They are read from the activity at the moment of the click.
        getPhotoInfoTask.execute(deleteListener.photoDetailActivity, deleteListener.photoDetailActivity.albumId,
                deleteListener.photoDetailActivity.resourceId, deleteListener.photoDetailActivity.userInfo.userId);
        deleteListener.photoDetailActivity.showProgressDialog(false);
    }
}
