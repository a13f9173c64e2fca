/*
 * Consumes the back key on the Q&A create screen to close its popup and ignores other keys.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class QandACreateBackKeyListener implements View.OnKeyListener {
	final QandACreateActivity activity;
	
	QandACreateBackKeyListener(QandACreateActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		switch(keyCode) {
		// Code 4 is KEYCODE_BACK. Both key down and key up reach this branch, since the action is
		// not checked.
		case 4:
			activity.dismissPopup();
			return true;
		default:
			break;
		}
		return false;
	}
}
