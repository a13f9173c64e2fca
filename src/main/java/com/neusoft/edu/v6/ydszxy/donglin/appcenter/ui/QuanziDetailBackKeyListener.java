/*
 * Key listener for the detail screen that makes the back key close its popup instead of leaving
 * the screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class QuanziDetailBackKeyListener implements View.OnKeyListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailBackKeyListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Code 4 is KeyEvent.KEYCODE_BACK, and returning true consumes it. Any other key
            // returns false and keeps its normal handling.
            case 4:
                activity.dismissPopup();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
