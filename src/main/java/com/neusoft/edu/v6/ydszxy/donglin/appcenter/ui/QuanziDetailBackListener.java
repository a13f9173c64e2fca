/*
 * Click handler that runs the detail screen's onBackPressed, so a tap on the bound control behaves
 * like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziDetailBackListener implements View.OnClickListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailBackListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
