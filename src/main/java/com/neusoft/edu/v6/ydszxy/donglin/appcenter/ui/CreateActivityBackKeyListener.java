/*
 * Key listener for the activity-creation screen that makes the back key close the photo popup
 * instead of leaving the screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class CreateActivityBackKeyListener implements View.OnKeyListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityBackKeyListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so the default back
            // handling does not run. Every other key returns false and passes through.
            case 4:
                activity.dismissPhotoPopup();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
