/*
 * Opens message category 2 through the home view's activity when the unread-mail tile is tapped,
 * though HomePageView hides that tile.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击未读邮件
 */
final class UnreadMailClickListener implements View.OnClickListener {
	/** 首页view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	UnreadMailClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**未读邮件 */
				2
		);
	}

}
