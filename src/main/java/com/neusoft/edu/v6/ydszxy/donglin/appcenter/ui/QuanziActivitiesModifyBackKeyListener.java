/*
 * Key listener for the activity-modify screen that consumes the back key to close the photo popup
 * through dismissPhotoPopup, and lets every other key pass on.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class QuanziActivitiesModifyBackKeyListener implements View.OnKeyListener {

    private final QuanziActivitiesModifyActivity activity;

    QuanziActivitiesModifyBackKeyListener( QuanziActivitiesModifyActivity activity ) {
        this.activity = activity;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The key action is not checked, so both the press and the release of back call
                // dismissPhotoPopup and are each reported as consumed.
                ret = true;
                activity.dismissPhotoPopup();

                break;
            }

        }

        return ret;
    }
}
