/*
 * Opens message category 3 through the home view's activity when the 督办 tile is tapped; the home
 * tiles use numbers 0 to 5.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击督办
 */
final class RemindClickListener implements View.OnClickListener {
	/** 首页view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	RemindClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**督办*/
				3
		);
	}

}
