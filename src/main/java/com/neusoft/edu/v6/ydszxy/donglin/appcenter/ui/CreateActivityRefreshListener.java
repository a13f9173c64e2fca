/*
 * Click handler that asks the creation screen to show its photo popup, which the touch and
 * back-key listeners later dismiss.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class CreateActivityRefreshListener implements View.OnClickListener {
    final QuanziActivitiesCreateActivity activity;

    CreateActivityRefreshListener(QuanziActivitiesCreateActivity createActivity) {
        activity = createActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPhotoPopup();
    }
}
