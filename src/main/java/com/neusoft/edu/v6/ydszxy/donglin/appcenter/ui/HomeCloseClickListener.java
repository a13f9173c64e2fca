package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HomeCloseClickListener implements android.view.View.OnClickListener {
    final NewHomeActivity activity;

    HomeCloseClickListener(NewHomeActivity newhomeactivity) {
        activity = newhomeactivity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the overlay if open, then submits the change-password form if its input is
        // valid. Both can happen on the same click.
        if(activity.overlayShown) {
            activity.composer.close();
            activity.contentLayout.removeView(activity.overlayView);
            activity.freshButton.setEnabled(true);
            activity.noticeButton.setEnabled(true);
            activity.arrangeButton.setEnabled(true);
            activity.moreButton.setEnabled(true);
            NewHomeActivity.clearOverlayFlag(activity);
        }
        if(activity.changePasswordView.validateInput()) 
            activity.changePasswordView.submit();
    }
}
