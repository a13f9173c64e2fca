/*
 * Click handler that sends the tap to the list activity's onBackPressed, so it goes through the
 * activity's own back handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumListBackClickListener2 implements
		android.view.View.OnClickListener {

	AlbumListBackClickListener2(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		listActivity.onBackPressed();
	}

	final AlbumQuanziPhotoListActivity listActivity;
}
