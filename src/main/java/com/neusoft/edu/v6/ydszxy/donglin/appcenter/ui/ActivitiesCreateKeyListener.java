/*
 * Handles keys for a view on the activity-creation screen. The back key (key code 4,
 * KeyEvent.KEYCODE_BACK) closes the date picker and is consumed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class ActivitiesCreateKeyListener implements View.OnKeyListener {

	final ActivitiesCreateActivity activity;

	ActivitiesCreateKeyListener(ActivitiesCreateActivity activity) {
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
		// Any other key returns false, so normal key dispatch continues.
		return false;
	}

}
