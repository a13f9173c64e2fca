/*
 * Back button of a message detail page. While the overlay is shown, it only closes the menu and
 * overlay, re-enables the toolbar buttons and clears the flag. Otherwise it returns to the message
 * center and removes the detail view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeMessageDetailBackListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeMessageDetailBackListener(NewHomeActivity activity) {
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
	    NewHomeActivity.clearOverlayFlag(activity);

	} else {
	    activity.showMessageCenter();
	    activity.contentLayout.removeView(activity.messageDetailView);
	}

    }

}
