/*
 * Opens the activity's give-up dialog for the shown item. lostInfo is read on each click, so it
 * must be non-null by then.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostDetailShowListener implements android.view.View.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDetailShowListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;

    }

    @Override
    public final void onClick(View view) {
    	activity.showGiveUpDialog(activity.lostInfo.infoId);
        
    }
}
