/*
 * Connects the face pager to FaceView. Settling on a page passes its zero-based index to showPage,
 * the same index FacePagerAdapter uses to pick each grid's slice of faces.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * Page-change callback. Only onPageSelected(int) acts, showing the page at that position.
 */
final class FacePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	private final FaceView faceView;

	 FacePageChangeListener(FaceView faceView) {
		this.faceView = faceView;
	}

	public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
		
	}

	public final void onPageSelected(int position) {
		faceView.showPage(position);
	}

	public final void onPageScrollStateChanged(int state) {
		
	}

}
