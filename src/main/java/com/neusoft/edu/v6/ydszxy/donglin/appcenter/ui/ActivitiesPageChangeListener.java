/*
 * Keeps the activities list's tab state in step with swipes: when the pager settles on a page, its
 * index becomes the current tab and the tab bar is switched to match, while scroll callbacks are
 * ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

/**
 * 活动主页面监听器
 */
final class ActivitiesPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	ActivitiesPageChangeListener(
			ActivitiesMainListActivity activitiesMainListActivity) {
		this.activity = activitiesMainListActivity;
	}

	final ActivitiesMainListActivity activity;

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		Log.e("checkid", position + "");
		// Stored before the switch so that the filter click listeners, which read currentTab, see
		// the newly selected page.
		this.activity.currentTab = position;
		ActivitiesMainListActivity.switchToTab(this.activity, position);
	}

	@Override
	public final void onPageScrollStateChanged(int page) {

	}

}
