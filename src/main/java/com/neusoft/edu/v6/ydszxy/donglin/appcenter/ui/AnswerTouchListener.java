/*
 * Dismisses the answer screen's popup on any touch of the attached view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class AnswerTouchListener implements View.OnTouchListener {
	final QuanziQandAAnswerActivity activity;

	AnswerTouchListener(QuanziQandAAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		activity.dismissPopup();
		// Returning true consumes the event, so the view's own touch handling never runs.
		return true;
	}
}
