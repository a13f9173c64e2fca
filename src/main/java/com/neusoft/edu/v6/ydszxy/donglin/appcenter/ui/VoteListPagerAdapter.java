/*
 * Pager adapter for the three vote-list tabs. Each page is a new VoteListView over the activity's
 * all, passed or failed list, added to the ViewPager and returned as its own key. isViewFromObject
 * compares by identity and destroyItem removes the view. No pager state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class VoteListPagerAdapter extends android.support.v4.view.PagerAdapter
{

    private ArrayList views;
    private List pageItems;
    final VoteCheckListActivity activity;

    VoteListPagerAdapter(VoteCheckListActivity voteChecklistactivity)
    {
        views = new ArrayList();
        pageItems = new ArrayList();
        activity = voteChecklistactivity;
    }

    public final Object instantiateItem(View view, int i)
    {
        // Positions map 0 to allItems, 1 to passedItems and 2 to failedItems, read from the
        // activity each time a page is built.
        if(i == 0)
        {
            pageItems = activity.allItems;
        } else
        if(1 == i)
        {
            pageItems = activity.passedItems;
        } else
        if(2 == i)
        {
            pageItems = activity.failedItems;
        }
        VoteListView votelistview = new VoteListView(activity, activity, pageItems, i);
        ((ViewPager)view).addView(votelistview);
        return votelistview;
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

    public final int getCount()
    {
        return 3;
    }
}
