/*
 * Click handler on the album-creation screen that acts like the system back key by calling
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumCreateBackClickListener implements View.OnClickListener {

	final AlbumCreateActivity activity;

	AlbumCreateBackClickListener(AlbumCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
