/*
 * On Back, dismisses the activity's picker and reports the key as handled. Every other key returns
 * false, so normal handling continues. The event's action is not checked, so both press and
 * release reach dismissPicker.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class CalendarAddKeyListener implements View.OnKeyListener{

	final CalendarAddActivity activity;
	CalendarAddKeyListener(CalendarAddActivity calendaraddactivity)
	{
		activity = calendaraddactivity;
	}
	@Override
	public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		boolean flag = true;
        switch(arg1){
            default:
                flag = false;
                   break;
            case KeyEvent.KEYCODE_BACK:
                activity.dismissPicker();
            break;
        }
        return flag;
	}

}
