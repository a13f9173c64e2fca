/*
 * Routes a view click through the activity's onBackPressed, the same path the Back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostMyListBackListener implements android.view.View.OnClickListener {
    final LostMyListActivity activity;

    LostMyListBackListener(LostMyListActivity lostMyListActivity) {
        activity = lostMyListActivity;
        
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
