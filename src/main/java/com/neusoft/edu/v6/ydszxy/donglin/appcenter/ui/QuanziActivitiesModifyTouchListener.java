/*
 * Closes the activity-modify screen's photo popup on any touch event and reports each event as
 * consumed, so the touched view never handles the touch itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class QuanziActivitiesModifyTouchListener implements View.OnTouchListener {

    private final QuanziActivitiesModifyActivity activity;

    QuanziActivitiesModifyTouchListener(QuanziActivitiesModifyActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        activity.dismissPhotoPopup();

        return true;
    }
}
