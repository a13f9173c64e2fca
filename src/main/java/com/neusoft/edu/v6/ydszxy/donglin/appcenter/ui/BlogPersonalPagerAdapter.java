/*
 * Pager adapter with exactly two pages: page 0 shows the activity's allBlogs and page 1 its
 * myBlogs. Each page is a new BlogPersonalListView, added to the pager when created and removed
 * when destroyed. No adapter state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BlogPersonalPagerAdapter extends PagerAdapter {
    final BlogPersonalListActivity activity;
    private ArrayList views = new ArrayList();
    private List items = new ArrayList();

    BlogPersonalPagerAdapter(BlogPersonalListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final Parcelable saveState() {
        // Returning null, together with the empty restoreState, means nothing about the pages
        // survives recreation through the adapter.
        return null;
    }

    @Override
    public final boolean isViewFromObject(View arg2, Object arg3) {
        return arg2 == arg3;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        if (position == 0) {
            // The list is captured when the page is built. A later reassignment of allBlogs or
            // myBlogs reaches the screen only through a newly created page view.
            this.items = this.activity.allBlogs;
        } else if (1 == position) {
            this.items = this.activity.myBlogs;
        }
        BlogPersonalListView pageView = new BlogPersonalListView(this.activity, this.activity, this.items);
        ((ViewPager) container).addView(pageView);
        return pageView;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void restoreState(Parcelable arg1, ClassLoader arg2) {
    }
}
