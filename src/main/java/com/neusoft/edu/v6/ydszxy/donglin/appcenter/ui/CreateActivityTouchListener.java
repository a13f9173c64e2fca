/*
 * Any touch on the view this listener is set on dismisses the activity's photo popup.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class CreateActivityTouchListener implements View.OnTouchListener {
	final ActivitiesCreateActivity activity;
	
	CreateActivityTouchListener(ActivitiesCreateActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.dismissPhotoPopup();
		// Returning true consumes the event, so the view's own touch handling does not run.
		return true;
	}
}
