/*
 * Click handler that asks AlbumQuanziPhotoListActivity to show its popup menu.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumListActionClickListener2 implements
		android.view.View.OnClickListener {

	AlbumListActionClickListener2(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		listActivity.showPopupMenu();
	}

	final AlbumQuanziPhotoListActivity listActivity;
}
