/*
 * Pager listener that, when a page is selected, logs its index, switches the personal list
 * activity to that page and then stores it as currentPage. It ignores scroll events.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class BlogMyselfPageChangeListener 
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final BlogMyselfListActivity activity;
  
  BlogMyselfPageChangeListener(BlogMyselfListActivity blogpersonallistactivity)
  {
    super();
    this.activity = blogpersonallistactivity;
  }
  
  @Override
  public final void onPageSelected(int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    // switchPage runs before currentPage changes, so during that call the field still holds the
    // page that was selected before.
    BlogMyselfListActivity.switchPage(this.activity, paramInt);
    this.activity.currentPage = paramInt;
  }
  
  @Override
  public final void onPageScrolled(int paramInt, float paramFloat, int paramInt2) {}
  
  @Override
  public final void onPageScrollStateChanged(int paramInt) {}
}
