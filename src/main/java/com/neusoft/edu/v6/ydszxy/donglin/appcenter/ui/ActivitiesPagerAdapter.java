/*
 * Supplies the three list pages of the activities screen to a ViewPager. Each time a page is
 * instantiated, a new ActivitiesListPage is built over the activity's current list for that tab (0
 * all, 1 friends, 2 mine). A page keeps the list it was given, so a list replaced on the activity
 * appears only in pages created afterwards.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ActivitiesPagerAdapter extends android.support.v4.view.PagerAdapter {

	final ActivitiesMainListActivity activity;
	private ArrayList cachedViews = new ArrayList();
	private List pageItems = new ArrayList();

	ActivitiesPagerAdapter(ActivitiesMainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Fixed at three, matching the three positions instantiateItem maps.
		return 3;
	}

	@Override
	public final Object instantiateItem(View arg0, int position) {
		if (position == 0) {
			pageItems = activity.allItems;
		} else if (1 == position) {
			pageItems = activity.friendItems;
		} else if (2 == position) {
			pageItems = activity.mineItems;
		}
		ActivitiesListPage activitiesListPage = new ActivitiesListPage(activity, activity, pageItems);
		((ViewPager) arg0).addView(activitiesListPage);
		return activitiesListPage;
	}

	@Override
	public final void destroyItem(View arg0, int position, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * No state is saved or restored, so pages are always rebuilt from the activity's lists.
	 */
	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

}
