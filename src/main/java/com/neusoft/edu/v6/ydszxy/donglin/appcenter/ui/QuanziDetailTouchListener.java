/*
 * Touch handler that closes the detail screen's popup on any touch event and returns true, so the
 * event is consumed and goes no further.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class QuanziDetailTouchListener implements View.OnTouchListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailTouchListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.dismissPopup();
        return true;
    }
}
