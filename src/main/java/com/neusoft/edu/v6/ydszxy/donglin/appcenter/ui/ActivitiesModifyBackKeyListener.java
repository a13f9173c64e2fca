/*
 * Key handler on the modify-activity screen. The back key (key code 4) closes the photo popup and
 * is consumed, so the screen itself does not go back. Other keys return false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class ActivitiesModifyBackKeyListener implements View.OnKeyListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyBackKeyListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case 4: {
				activity.dismissPhotoPopup();
				return true;
			}
		}
		return false;
	}

}
