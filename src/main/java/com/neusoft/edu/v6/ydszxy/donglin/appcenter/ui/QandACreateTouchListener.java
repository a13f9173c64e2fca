/*
 * Closes the Q&A create screen's popup on any touch of the attached view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class QandACreateTouchListener implements View.OnTouchListener {
	final QandACreateActivity activity;
	
	QandACreateTouchListener(QandACreateActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopup();
		// Returning true consumes the touch, so the view does not handle it itself.
		return true;
	}
}
