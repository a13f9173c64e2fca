/*
 * Expand button on the app detail view: while the overlay is shown the click is ignored; otherwise
 * it shows My Apps and removes the detail view from the content layout.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 点击放大按钮事件
 * 
 */
final class NewHomeMyAppsExpandListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeMyAppsExpandListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.overlayShown) {// 在遮罩显示的情况下，点击放大钮无效
	} else {
	    activity.showMyApps();
	    activity.contentLayout.removeView(activity.appDetailView);
	}
    }

}
