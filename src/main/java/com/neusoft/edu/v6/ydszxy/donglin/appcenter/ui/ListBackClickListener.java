/*
 * Back-button handler for the album list screen: a click runs the activity's onBackPressed, the
 * same path as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ListBackClickListener implements View.OnClickListener {
	final AlbumQuanziListActivity listActivity;

	ListBackClickListener(AlbumQuanziListActivity paramAlbumQuanziListActivity) {
		this.listActivity = paramAlbumQuanziListActivity;
	}

	public final void onClick(View paramView) {
		this.listActivity.onBackPressed();
	}
}
