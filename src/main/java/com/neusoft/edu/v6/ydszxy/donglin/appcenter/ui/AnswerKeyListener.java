/*
 * Closes the answer screen's popup when the back key reaches the attached view, and lets every
 * other key pass through.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class AnswerKeyListener implements View.OnKeyListener {
	final QuanziQandAAnswerActivity activity;

	AnswerKeyListener(QuanziQandAAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		boolean flag = true;
		switch (arg1) {
		case KeyEvent.KEYCODE_BACK:
			activity.dismissPopup();
			break;
		default:
			// Returning false hands other keys on to normal dispatch.
			flag = false;
		}
		return flag;
	}
}
