/*
 * Page change listener for the welcome pager whose three callbacks are empty, so page selection,
 * scrolling and scroll state changes have no effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

/**
 * @name WelcomeActivity
 * @description 滑动分页事件
 */
final class WelcomePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final WelcomeActivity activity;

	WelcomePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}
}
