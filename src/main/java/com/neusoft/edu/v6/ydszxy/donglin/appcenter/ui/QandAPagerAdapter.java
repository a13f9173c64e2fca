/*
 * Builds a new QandAListPageView each time the pager asks for a page, bound to the activity's
 * questionList or answerList as it is at that moment, and removes the view when the page is
 * destroyed. restoreState and saveState keep nothing, so pages are always rebuilt from the
 * activity's lists.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount() returns 2: position 0 shows questionList and position 1 shows answerList.
 */
final class QandAPagerAdapter extends android.support.v4.view.PagerAdapter {
	final QandAListActivity activity;
	private ArrayList pageViews = new ArrayList();
	/**
	 * Holds the list last bound. It is reassigned for positions 0 and 1 before each page is built.
	 */
	private List dataList = new ArrayList();
	
	QandAPagerAdapter(QandAListActivity qandalistactivity) {
		activity = qandalistactivity;
	}
	
	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page object is the page view itself, so identity decides whether a view belongs to
		// a page.
		return view == object;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		if (position == 0) {
			dataList = activity.questionList;// 全部
		} else if (1 == position) {
			dataList = activity.answerList;
		}
		// Position doubles as the tab index: QandAListPageView treats 1 as the "my" tab.
		QandAListPageView curPage = new QandAListPageView(activity, activity, dataList,
				position);
		((ViewPager) container).addView(curPage);
		
		return curPage;
	}
}
