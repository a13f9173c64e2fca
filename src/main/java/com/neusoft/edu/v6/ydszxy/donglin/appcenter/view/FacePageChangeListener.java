package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * Page-change callback. Only a(int) acts, showing the page at that position.
 */
final class FacePageChangeListener implements android.support.v4.view.bo {
	private final FaceView faceView;

	 FacePageChangeListener(FaceView faceView) {
		this.faceView = faceView;
	}

	public final void a(int position, float offset) {
		
	}

	public final void a(int position) {
		faceView.showPage(position);
	}

	public final void b(int state) {
		
	}

}
