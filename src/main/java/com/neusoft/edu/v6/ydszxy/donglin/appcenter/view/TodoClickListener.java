/*
 * Opens message category 0, the 待办 tile, through the home view's activity; this is the lowest of
 * the six tile numbers.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击待办
 */
final class TodoClickListener implements View.OnClickListener {
	/** 首页view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	TodoClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**待办*/
				0
		);	}

}
