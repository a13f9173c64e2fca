package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener on the create-post screen: the back key dismisses the popup and is consumed, and
 * any other key is passed on unhandled.
 */
final class TwitterCreateKeyListener implements View.OnKeyListener {
	
	final TwitterCreateActivity activity;
	
	TwitterCreateKeyListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		default:
			flag = false;
			break;
		case KeyEvent.KEYCODE_BACK:
			activity.dismissPopup();
			// Returning true consumes the back key here, so it is not handled further.
			flag = true;
			break;
		}
		return flag;
	}

}
