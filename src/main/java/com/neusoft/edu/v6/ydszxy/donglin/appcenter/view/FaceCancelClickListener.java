/*
 * When the cancel control is clicked, asks the face view's selection listener to close the face
 * popup, passing false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class FaceCancelClickListener implements android.view.View.OnClickListener {
	private final FaceView faceView;
	
	FaceCancelClickListener(FaceView faceView){
		this.faceView = faceView;
	}

	public final void onClick(View v) {
		faceView.selectListener.cancelFacePopUpWindow(false);
	}

}
