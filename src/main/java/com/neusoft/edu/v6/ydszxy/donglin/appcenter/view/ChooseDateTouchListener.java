/*
 * Sends every touch on the view it is attached to into the month view's gesture detector, and
 * returns whether the detector consumed it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.MotionEvent;
import android.view.View;

final class ChooseDateTouchListener implements View.OnTouchListener {
	private final ChooseDateByMonthView monthView;
	
	ChooseDateTouchListener(ChooseDateByMonthView monthView){
		this.monthView = monthView;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		return monthView.gestureDetector.onTouchEvent(event);
	}

}
