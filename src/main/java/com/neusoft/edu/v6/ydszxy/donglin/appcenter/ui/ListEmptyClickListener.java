/*
 * Click listener that holds the album list activity; its handler uses neither the click nor the
 * stored activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ListEmptyClickListener implements View.OnClickListener {
	final AlbumQuanziListActivity listActivity;

	ListEmptyClickListener(AlbumQuanziListActivity paramAlbumQuanziListActivity) {
		this.listActivity = paramAlbumQuanziListActivity;
	}

	public final void onClick(View paramView) {
		// Clicks are ignored.
	}
}
