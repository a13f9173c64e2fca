/*
 * Click handler that asks the modify screen to show its photo popup, the same way the creation
 * screen's refresh listener does.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziModifyRefreshListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyRefreshListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPhotoPopup();
    }
}
