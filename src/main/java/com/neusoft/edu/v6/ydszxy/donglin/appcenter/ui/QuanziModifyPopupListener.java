/*
 * Click handler that calls confirmSelection on the DateTimeWheelView given at construction each
 * time the bound control is tapped.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

final class QuanziModifyPopupListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;
    private final DateTimeWheelView popup;

    QuanziModifyPopupListener(QuanziActivitiesModifyActivity modifyActivity, DateTimeWheelView wheelView) {
        activity = modifyActivity;
        // The wheel is fixed for the life of this listener, so a different picker needs a new
        // listener.
        popup = wheelView;
    }

    @Override
    public final void onClick(View view) {
        popup.confirmSelection();
    }
}
