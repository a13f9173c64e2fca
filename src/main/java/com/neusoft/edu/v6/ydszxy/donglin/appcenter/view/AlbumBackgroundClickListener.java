/*
 * Closes the album picture-choice popup when its background is tapped. It finds which photo-list
 * activity owns the AlbumChoosePicView and calls that activity's own dismiss method.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.AlbumQuanziPhotoListActivity;

final class AlbumBackgroundClickListener implements View.OnClickListener {

	final AlbumChoosePicView albumChoosePicView;
	
	AlbumBackgroundClickListener(AlbumChoosePicView albumChoosePicView) {
        this.albumChoosePicView = albumChoosePicView;
    }
	
	@Override
	public final void onClick(View view) {
		// The two activities name their dismiss methods differently, so each type gets its own
		// branch. A context of any other type does nothing.
		if (albumChoosePicView.context instanceof AlbumPhotoListActivity) {
			((AlbumPhotoListActivity)albumChoosePicView.context).dismissPopup();
        } else if (albumChoosePicView.context instanceof AlbumQuanziPhotoListActivity) {
        	((AlbumQuanziPhotoListActivity)albumChoosePicView.context).dismissPopupMenu();
        }
		
	}

}
