/*
 * Starts the camera from the album picture-choice popup. It calls openCamera when the
 * AlbumChoosePicView context is an AlbumPhotoListActivity, or takePhoto when it is an
 * AlbumQuanziPhotoListActivity. Any other context type does nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

final class AlbumTakePhotoListener implements View.OnClickListener {
    final AlbumChoosePicView albumChoosePicView;

    AlbumTakePhotoListener(AlbumChoosePicView albumChoosePicView) {
        this.albumChoosePicView = albumChoosePicView;
    }

    @Override
    public final void onClick(View view) {
    	
    	if (albumChoosePicView.context instanceof AlbumPhotoListActivity) {
    		((AlbumPhotoListActivity)albumChoosePicView.context).openCamera();
        } else if (albumChoosePicView.context instanceof AlbumQuanziPhotoListActivity) {
        	((AlbumQuanziPhotoListActivity)albumChoosePicView.context).takePhoto();
        }
    }
}
