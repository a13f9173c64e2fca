/*
 * Opens a gallery picker from the album picture-choice popup. It calls openGallery on an
 * AlbumPhotoListActivity or pickPhoto on an AlbumQuanziPhotoListActivity, depending on the
 * AlbumChoosePicView context. Any other context leaves the click without effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

final class AlbumLocalAlbumListener implements View.OnClickListener {

	final AlbumChoosePicView albumChoosePicView;

	AlbumLocalAlbumListener(AlbumChoosePicView albumChoosePicView){
		this.albumChoosePicView = albumChoosePicView;
	}

	@Override
	public final void onClick(View view) {
		if (albumChoosePicView.context instanceof AlbumPhotoListActivity) {
			((AlbumPhotoListActivity)albumChoosePicView.context).openGallery();
        } else if (albumChoosePicView.context instanceof AlbumQuanziPhotoListActivity) {
        	((AlbumQuanziPhotoListActivity)albumChoosePicView.context).pickPhoto();
        }
	}

}
