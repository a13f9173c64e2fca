/*
 * Handles key presses on a view of the activity-creation screen: pressing Back closes the
 * activity's photo popup and consumes the key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class ActivitiesCreateBackKeyListener implements View.OnKeyListener{
   final ActivitiesCreateActivity activity;
   ActivitiesCreateBackKeyListener(ActivitiesCreateActivity activity)
   {
	   this.activity = activity;
   }
   @Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			activity.dismissPhotoPopup();
			result = true;
			break;
		}
		// Any other key returns false, so the view's normal key handling still runs for it.
		return result;
	}

}
