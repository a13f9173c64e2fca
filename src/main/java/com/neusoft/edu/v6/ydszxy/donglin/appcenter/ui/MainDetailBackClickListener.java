/*
 * Sends a tap on the main detail screen's back control to the activity's onBackPressed, matching
 * the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class MainDetailBackClickListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;

    MainDetailBackClickListener(QuanziDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
