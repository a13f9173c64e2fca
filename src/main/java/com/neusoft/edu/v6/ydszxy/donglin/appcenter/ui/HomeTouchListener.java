/*
 * Dismisses the home popup on every touch event (down, move and up) and returns true, so the
 * view's own touch handling never runs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements android.view.View.OnTouchListener {
    final NewHomeActivity activity;

    HomeTouchListener(NewHomeActivity newhomeactivity) {
        activity = newhomeactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        activity.dismissPopup();
        return true;
    }
}
