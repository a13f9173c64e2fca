/*
 * Turns every click on the view it is attached to into a call to
 * ActivitiesDetailActivity.showPhotoPopup on the activity it was built with.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesDetailClickListener implements View.OnClickListener {

    private final ActivitiesDetailActivity activity;

    ActivitiesDetailClickListener( ActivitiesDetailActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showPhotoPopup();
    }
}
