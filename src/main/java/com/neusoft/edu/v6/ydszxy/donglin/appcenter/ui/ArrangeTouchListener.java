/*
 * Passes every touch on its view to ArrangeActivity's gestureDetector and returns the detector's
 * result. The event therefore counts as consumed only when the detector handles it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class ArrangeTouchListener implements View.OnTouchListener {

	ArrangeTouchListener(ArrangeActivity arrangeactivity) {
		arrangeActivity = arrangeactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		return arrangeActivity.gestureDetector.onTouchEvent(motionevent);
	}

	final ArrangeActivity arrangeActivity;
}
