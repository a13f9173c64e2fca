/*
 * Sends a view click down the same path as the Back key by calling the activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostDetailBackListener implements android.view.View.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDetailBackListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
