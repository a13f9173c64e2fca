/*
 * Opens the activity's handle dialog for the shown item. lostInfo is read at click time, so it
 * must be set before any click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostDetailHideAltListener implements android.view.View.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDetailHideAltListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.showHandleDialog(activity.lostInfo.infoId);
        
    }
}
