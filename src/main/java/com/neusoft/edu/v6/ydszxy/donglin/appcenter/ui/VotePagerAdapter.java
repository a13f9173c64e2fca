/*
 * Pager adapter for the vote screen with three fixed pages, each a new VoteListPage built over the
 * activity's all, friends or my list. Pages are added to the ViewPager when instantiated and
 * removed when destroyed; no pager state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class VotePagerAdapter extends android.support.v4.view.PagerAdapter {

	final VoteMainListActivity activity;
	private ArrayList pageViews;
	private List currentItems;

	VotePagerAdapter(VoteMainListActivity activity) {
		pageViews = new ArrayList();
		currentItems = new ArrayList();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		if (0 == position) {
			// currentItems keeps its previous value for a position outside 0 to 2, though getCount
			// limits positions to those three.
			currentItems = activity.allList;
		} else if (1 == position) {
			currentItems = activity.friendList;
		} else if (2 == position) {
			currentItems = activity.mineList;
		}
		VoteListPage listPage = new VoteListPage(activity, activity, currentItems);
		((ViewPager)container).addView(listPage);
		return listPage;
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object object) {
		// instantiateItem returns the page view itself, so identity matches a view to its key.
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable parcelable, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void destroyItem(final View container, final int position, final Object object) {
		((ViewPager)container).removeView((View) object);
	}
}
