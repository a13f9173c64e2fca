/*
 * Closes the date popup on the activity-creation screen when the back key arrives and lets every
 * other key pass through.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class ActivityCreateBackKeyListener implements View.OnKeyListener {
	final QuanziActivitiesCreateActivity activity;
	
	ActivityCreateBackKeyListener(QuanziActivitiesCreateActivity activity) {
	   this.activity=activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag;
		switch(keyCode) {
		// Code 4 is KeyEvent.KEYCODE_BACK. The action is not checked, so key down and key up both
		// land here and both are consumed.
		case 4:
			activity.dismissDatePopup();
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}
}
