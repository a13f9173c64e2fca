/*
 * Opens the give-up dialog for the current item. lostInfo is read when the click arrives, so it
 * must already be set.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostDetailShowThirdListener implements android.view.View.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDetailShowThirdListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;

    }

    @Override
    public final void onClick(View view) {
    	activity.showGiveUpDialog(activity.lostInfo.infoId);
        
    }
}
