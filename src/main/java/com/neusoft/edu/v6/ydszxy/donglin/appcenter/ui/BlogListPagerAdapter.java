/*
 * Pager adapter with exactly two pages, each a new BlogListPageView built when the pager asks for
 * it. Page 0 shows the activity's allTopics and page 1 shows myTopics. Each page view is added to
 * the pager directly and serves as its own key object. No pager state is saved or restored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class BlogListPagerAdapter extends android.support.v4.view.PagerAdapter {
  final BlogListActivity activity;
  private ArrayList pageViews;
  private List pageData;
  
  BlogListPagerAdapter(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
    this.pageViews = new ArrayList();
    this.pageData = new ArrayList();
  }
  
  @Override
  public final int getCount()
  {
    return 2;
  }
  
  @Override
  public final Object instantiateItem(View view, int i)
  {
    if (i == 0)
    {
      this.pageData = this.activity.allTopics;
    }
    else if (1 == i)
    {
      this.pageData = this.activity.myTopics;
    }
    // The page view keeps the list reference that was current when it was built. If allTopics or
    // myTopics is later reassigned, the pager shows the new list only once it rebuilds that page.
    BlogListPageView activity = new BlogListPageView(this.activity, this.activity, this.pageData);
    ((ViewPager)view).addView(activity);
    return activity;
  }
  
  @Override
  public final void destroyItem(View view, int i, Object obj)
  {
    ((ViewPager)view).removeView((View)obj);
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object obj)
  {
    return view == obj;
  }
  
  @Override
  public final Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public final void restoreState(Parcelable parcelable, ClassLoader classloader) {}
}
