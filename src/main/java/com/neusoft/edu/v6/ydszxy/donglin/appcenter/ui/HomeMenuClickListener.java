/*
 * If an overlay is shown, a click tears it down and re-enables the four buttons. Otherwise it
 * switches the home content to the user's apps.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HomeMenuClickListener implements android.view.View.OnClickListener {
    final NewHomeActivity activity;

    HomeMenuClickListener(NewHomeActivity newhomeactivity) {
        activity = newhomeactivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.overlayShown) {
            activity.composer.close();
            activity.contentLayout.removeView(activity.overlayView);
            activity.freshButton.setEnabled(true);
            activity.noticeButton.setEnabled(true);
            activity.arrangeButton.setEnabled(true);
            activity.moreButton.setEnabled(true);
            // Clearing the flag makes the next click take the else branch instead of closing
            // again.
            NewHomeActivity.clearOverlayFlag(activity);
        } 
        else {
            activity.showMyApps();
            // removeView does nothing if the message list is not currently a child of
            // contentLayout.
            activity.contentLayout.removeView(activity.messageListView);
        }
    }
}
