/*
 * Key handler for the modify screen. The back key (key code 4) closes the date picker and is
 * consumed, and any other key returns false so it is handled normally.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class ActivitiesModifyFinishKeyListener implements View.OnKeyListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyFinishKeyListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case 4: {
				activity.dismissDatePicker();
				return true;
			}
		}
		return false;
	}

}
