/*
 * Back-button handler for the photo detail screen: a click runs the activity's onBackPressed, the
 * same path as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PhotoDetailBackClickListener implements View.OnClickListener {
	final AlbumQuanziPhotoDetailActivity activity;

	PhotoDetailBackClickListener(AlbumQuanziPhotoDetailActivity paramAlbumQuanziPhotoDetailActivity) {
		this.activity = paramAlbumQuanziPhotoDetailActivity;
	}

	public final void onClick(View paramView) {
		this.activity.onBackPressed();
	}
}
