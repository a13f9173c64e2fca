/*
 * If an overlay is shown, a click tears it down and re-enables the four buttons. Otherwise it
 * opens settings.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HomeToggleClickListener implements android.view.View.OnClickListener {
    final NewHomeActivity activity;

    HomeToggleClickListener(NewHomeActivity newhomeactivity) {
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
            // With the flag cleared, the next click goes to the settings branch.
            NewHomeActivity.clearOverlayFlag(activity);
        } 
        else {
            activity.showSettings();
            // removeView is a no-op when the change-password view is not attached to
            // contentLayout.
            activity.contentLayout.removeView(activity.changePasswordView);
        }
    }
}
