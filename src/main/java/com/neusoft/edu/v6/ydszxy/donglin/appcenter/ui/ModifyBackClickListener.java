/*
 * Back-button handler for the album edit screen: a click hands off to the activity's
 * onBackPressed, the same path as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ModifyBackClickListener implements View.OnClickListener {
	final AlbumQuanziModifyActivity activity;

	ModifyBackClickListener(AlbumQuanziModifyActivity paramAlbumQuanziModifyActivity) {
		this.activity = paramAlbumQuanziModifyActivity;
	}

	public final void onClick(View paramView) {
		this.activity.onBackPressed();
	}
}
