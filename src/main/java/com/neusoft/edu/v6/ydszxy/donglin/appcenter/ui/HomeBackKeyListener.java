/*
 * Makes the Back key close the home screen's popup and consumes that key. Every other key returns
 * false, so normal handling continues.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class HomeBackKeyListener implements android.view.View.OnKeyListener {
    final NewHomeActivity activity;

    HomeBackKeyListener(NewHomeActivity newhomeactivity) {
        activity = newhomeactivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent) {
        boolean flag;
        switch(i) {
        // Code 4 is KeyEvent.KEYCODE_BACK. onKey fires for both press and release, so dismissPopup
        // may run twice for one press.
        case 4:
            activity.dismissPopup();
            flag = true;
            break;
        default:
            flag = false;
            break;
        }
        return flag;
    }
}
