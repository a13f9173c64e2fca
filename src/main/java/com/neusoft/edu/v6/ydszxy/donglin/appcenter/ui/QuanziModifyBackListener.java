/*
 * Click handler that calls the modify screen's onBackPressed, making the bound control act like
 * the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziModifyBackListener implements View.OnClickListener {
    final QuanziActivitiesModifyActivity activity;

    QuanziModifyBackListener(QuanziActivitiesModifyActivity modifyActivity) {
        activity = modifyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
