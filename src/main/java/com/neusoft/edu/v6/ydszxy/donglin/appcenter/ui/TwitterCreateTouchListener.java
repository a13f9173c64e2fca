package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that dismisses the create-post popup on every touch event and consumes the event,
 * so the touched view does not handle it further.
 */
final class TwitterCreateTouchListener implements View.OnTouchListener {
	
	final TwitterCreateActivity activity;
	
	TwitterCreateTouchListener(TwitterCreateActivity twitterCreateActivity) {
		activity=twitterCreateActivity;
	}
	
	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissPopup();
		return true;
	}

}
