/*
 * Key listener for the modify screen that makes the back key close its date picker instead of
 * leaving the screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class QuanziModifyBackKeyListener implements View.OnKeyListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyBackKeyListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Code 4 is KeyEvent.KEYCODE_BACK, and returning true consumes it. Other keys return
            // false and keep their default handling.
            case 4:
                activity.dismissDatePicker();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
