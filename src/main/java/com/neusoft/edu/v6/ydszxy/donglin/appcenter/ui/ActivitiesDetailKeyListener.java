/*
 * Key listener for the activity detail screen: the Back key closes the photo popup and is reported
 * as handled, while every other key returns false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

class ActivitiesDetailKeyListener implements View.OnKeyListener{

	final ActivitiesDetailActivity activity;
	ActivitiesDetailKeyListener(ActivitiesDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean processedEvent = false;
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				activity.dismissPhotoPopup();
				processedEvent = true;
				break;
		}
		return processedEvent;
	}

}
