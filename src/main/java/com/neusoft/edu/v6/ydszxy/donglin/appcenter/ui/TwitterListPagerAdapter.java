/*
 * Pager adapter for the two-tab post screen. For each page it builds a new TwitterListView over
 * the activity's friend or own post list and adds it to the ViewPager. Each page object is the
 * view itself, which isViewFromObject checks by identity, and destroyItem removes it again. No
 * pager state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class TwitterListPagerAdapter extends android.support.v4.view.PagerAdapter
{

    private ArrayList views;
    private List pageItems;
    final TwitterListActivity activity;

    TwitterListPagerAdapter(TwitterListActivity activity1)
    {
        views = new ArrayList();
        pageItems = new ArrayList();
        activity = activity1;
    }

    public final Object instantiateItem(View view, int i)
    {
        // Position 0 shows friendPosts and 1 shows minePosts, read from the activity each time a
        // page is built.
        if(i == 0)
        {
            pageItems = activity.friendPosts;
        } else
        if(1 == i)
        {
            pageItems = activity.minePosts;
        }
        // The position also goes to the view, where 1 marks the user's own list.
        TwitterListView twitterlistview = new TwitterListView(activity, activity, pageItems, i);
        ((ViewPager)view).addView(twitterlistview);
        return twitterlistview;
    }

    public final void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public final Parcelable saveState()
    {
        return null;
    }

    public final void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView((View)obj);
    }

    /**
     * Two pages, matching the positions handled in instantiateItem(View, int).
     */
    public final int getCount()
    {
        return 2;
    }
}
