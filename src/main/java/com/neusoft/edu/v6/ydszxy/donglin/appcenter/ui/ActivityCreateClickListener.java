/*
 * Forwards any click to the date-time wheel view it was built with by calling confirmSelection on
 * it. The clicked view is ignored, so one instance can serve any button.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.DateTimeWheelView;

 final class ActivityCreateClickListener implements View.OnClickListener {
    final ActivitiesCreateActivity createActivity;
    private final DateTimeWheelView progressView;
    
    ActivityCreateClickListener(ActivitiesCreateActivity createView, final DateTimeWheelView view){
        this.createActivity = createView;
        this.progressView = view;
    }
    
    @Override
    public void onClick(View v) {
        progressView.confirmSelection();
    }
}
