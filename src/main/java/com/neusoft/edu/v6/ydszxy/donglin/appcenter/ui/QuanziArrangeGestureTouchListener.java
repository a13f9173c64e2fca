/*
 * Hands every touch on its view to the arrange activity's gestureDetector and returns its answer,
 * so a touch counts as consumed only when the detector handled it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class QuanziArrangeGestureTouchListener implements View.OnTouchListener {

    private final QuanziArrangeActivity activity;

    QuanziArrangeGestureTouchListener(QuanziArrangeActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
