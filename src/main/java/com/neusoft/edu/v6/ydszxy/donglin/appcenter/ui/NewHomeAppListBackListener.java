/*
 * Back button of the home screen's app list. While the overlay is shown, it collapses the menu,
 * removes the overlay, re-enables the four toolbar buttons and clears the overlay flag. Otherwise
 * it shows the main view and removes the list view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeAppListBackListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeAppListBackListener(NewHomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	if (activity.overlayShown) {
	    activity.composer.collapse();
	    activity.contentLayout.removeView(activity.overlayView);// 让遮罩黑影消失
	    activity.freshButton.setEnabled(true);// 让刷新按钮能用
	    activity.noticeButton.setEnabled(true);// 让遮罩到通用消息界面能用
	    activity.arrangeButton.setEnabled(true);// 让班牌到布局能用
	    activity.moreButton.setEnabled(true);// 让放大按钮能用
	    // The flag is cleared only after the views are restored, so the following click navigates
	    // back instead.
	    NewHomeActivity.clearOverlayFlag(activity);

	} else {
	    activity.showMainView();
	    activity.contentLayout.removeView(activity.appListView);
	}
    }

}
