/*
 * Opens message category 4 in the activity when the @-mention tile on HomePageView is tapped,
 * reaching the activity through that view.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 点击@我的
 */
final class AtClickListener implements View.OnClickListener {
	/** Home view */
	final HomePageView homeView;
	
	/**
     * 构造函数
     */
	AtClickListener(HomePageView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		this.homeView.activity.showMessageCategory(
				/**@我的*/
				4
		);
	}

}
