/*
 * Opens message category 5, the system-message tile, through the home view's activity; this is the
 * highest of the six tile numbers.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击系统消息
 */
final class SysinfoClickListener implements View.OnClickListener {
	/** 首页view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	SysinfoClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**系统消息*/
				5
		);
	}

}
