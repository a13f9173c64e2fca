/*
 * Touch handler that dismisses the creation screen's photo popup on any touch event. It returns
 * true to consume the event, so the touched view does not handle it further.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class CreateActivityTouchListener2 implements View.OnTouchListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityTouchListener2(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.dismissPhotoPopup();
        return true;
    }
}
