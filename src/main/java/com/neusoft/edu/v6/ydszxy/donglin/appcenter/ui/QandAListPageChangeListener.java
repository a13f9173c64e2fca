/*
 * Runs when a page of the Q&A pager is selected. It updates the tab highlight through selectTab
 * and records the page as the activity's currentTab. Scroll callbacks are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class QandAListPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final QandAListActivity activity;
	
	QandAListPageChangeListener(QandAListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		Log.e("checkid", position + "");
		// selectTab runs before currentTab is updated, so during that call currentTab still holds
		// the previous page.
		QandAListActivity.selectTab(activity, position);
		activity.currentTab = position;
	}
	
	@Override
	public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
