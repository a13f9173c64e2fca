package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class BlogMyselfPageChangeListener 
  implements android.support.v4.view.bo
{
  final BlogMyselfListActivity activity;
  
  BlogMyselfPageChangeListener(BlogMyselfListActivity blogpersonallistactivity)
  {
    super();
    this.activity = blogpersonallistactivity;
  }
  
  @Override
  public final void a(int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    BlogMyselfListActivity.loadPage(this.activity, paramInt);
    this.activity.currentPage = paramInt;
  }
  
  @Override
  public final void a(int paramInt, float paramFloat) {}
  
  @Override
  public final void b(int paramInt) {}
}
