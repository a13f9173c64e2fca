/*
 * Touch handler for the modify screen. Any touch event closes the photo popup and is consumed by
 * returning true.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class ActivitiesModifyTouchListener implements View.OnTouchListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyTouchListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.dismissPhotoPopup();
		return true;
	}

}
