/*
 * Opens the handle dialog for the displayed item. The id is taken from lostInfo when clicked, so
 * lostInfo must be non-null by then.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class LostDetailHideListener implements android.view.View.OnClickListener {
    final LostInfoDetailActivity activity;

    LostDetailHideListener(LostInfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
    	activity.showHandleDialog(activity.lostInfo.infoId);
    }
}
