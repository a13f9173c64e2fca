package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class TwitterListPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	final TwitterListActivity activity;
	
	TwitterListPageChangeListener(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2)	{}
	
	/**
	 * The new page is selected before currentTab is set to it, so the selection sees the new index
	 * only as its argument.
	 */
	@Override
	public final void onPageSelected(int paramInt) {
		Log.e("checkid", new StringBuilder().append(paramInt).toString());
		TwitterListActivity.selectTab(activity, paramInt);
		activity.currentTab = paramInt;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {}
}
