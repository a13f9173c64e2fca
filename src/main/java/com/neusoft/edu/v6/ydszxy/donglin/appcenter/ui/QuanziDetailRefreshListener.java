/*
 * Click handler that asks the detail screen to show its popup, which QuanziDetailTouchListener and
 * the back-key listener dismiss.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziDetailRefreshListener implements View.OnClickListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailRefreshListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPopup();
    }
}
