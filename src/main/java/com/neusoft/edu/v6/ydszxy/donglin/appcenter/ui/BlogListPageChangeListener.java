package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class BlogListPageChangeListener 
  implements android.support.v4.view.bo
{
  final BlogListActivity activity;
  
  BlogListPageChangeListener(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void a(int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    BlogListActivity.loadPage(this.activity, paramInt);
    this.activity.currentPage = paramInt;
  }
  
  @Override
  public final void a(int paramInt, float paramFloat) {}
  
  @Override
  public final void b(int paramInt) {}
}
