/*
 * Supplies the two pages of the lost-and-found pager, each a new LostInfoListView over the
 * activity's list for that tab. Views are added to the ViewPager when instantiated and removed
 * when destroyed. No paging state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class LostListPagerAdapter extends PagerAdapter {
    final LostAllListActivity activity;
    private ArrayList pageViews;
    
    private List currentItems;

    LostListPagerAdapter(LostAllListActivity listActivity) {
        pageViews = new ArrayList();
        currentItems = new ArrayList();
        activity = listActivity;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages, matching tab indexes 0 and 1.
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so reference identity is the correct test.
        return view == obj;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final Object instantiateItem(View view, int i) {
       
        LostInfoListView listView = null;
        if (i == 0){
        	currentItems = activity.tabOneItems;
        }
        else if (1 == i){
        	currentItems = activity.tabTwoItems;
        }
         // A new view is built on every call, reading the activity's list at that moment. The
         // position also serves as sortType.
         listView = new LostInfoListView(activity, activity, currentItems, i);
        ((ViewPager)view).addView(listView);
        return listView;
    }
    
    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}
