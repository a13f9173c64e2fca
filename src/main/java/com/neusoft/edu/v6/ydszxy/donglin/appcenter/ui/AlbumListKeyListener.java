/*
 * Key handler for the photo list's popup menu. The back key dismisses the menu and is reported as
 * consumed; every other key returns false, so it passes on to normal handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class AlbumListKeyListener implements View.OnKeyListener{

	AlbumListKeyListener(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
		boolean flag = false;
		switch (keyCode) {
		// The key action is not checked, so both the press and the release of the back key reach
		// dismissPopupMenu.
		case KeyEvent.KEYCODE_BACK:
			listActivity.dismissPopupMenu();
			flag = true;
			break;
		}
		return flag;
	}

	final AlbumQuanziPhotoListActivity listActivity;
}
