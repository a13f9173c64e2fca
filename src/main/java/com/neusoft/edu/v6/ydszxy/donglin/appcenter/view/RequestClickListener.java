/*
 * Opens message category 1 through the home view's activity when the 待阅 tile is tapped; the home
 * tiles use numbers 0 to 5.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击待阅
 */
final class RequestClickListener implements View.OnClickListener {
	/** 首页view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	RequestClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**待阅 */
				1
		);
	}

}
