/*
 * Any click on the attached view calls the create activity's showPhotoPopup; the clicked view
 * itself is ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesCreatePhotoListener implements View.OnClickListener {
    final ActivitiesCreateActivity activity;

    ActivitiesCreatePhotoListener(ActivitiesCreateActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg2) {
        this.activity.showPhotoPopup();
    }
}
