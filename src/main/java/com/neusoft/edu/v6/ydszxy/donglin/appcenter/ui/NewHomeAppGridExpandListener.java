/*
 * Expand button on the app detail view: while the overlay is shown the click does nothing;
 * otherwise it shows the app grid and then removes the detail view from the content layout.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 点击放大按钮事件
 * 
 */
final class NewHomeAppGridExpandListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeAppGridExpandListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

	if (activity.overlayShown) {// 在遮罩现实的情况下，点击放大钮无效
	} else {
	    activity.showAppGrid();
	    activity.contentLayout.removeView(activity.appDetailView);
	}
    }

}
