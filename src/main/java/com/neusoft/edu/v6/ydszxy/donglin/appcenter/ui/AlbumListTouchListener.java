/*
 * Touch handler that dismisses the list activity's popup menu on every touch event and returns
 * true. Returning true means the view's own touch handling never runs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class AlbumListTouchListener implements View.OnTouchListener {

	AlbumListTouchListener(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		listActivity.dismissPopupMenu();
		return true;
	}

	final AlbumQuanziPhotoListActivity listActivity;
}
