/*
 * Click listener that sends a view click to the blog detail activity's onBackPressed, so it acts
 * the same as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogDetailBackListener
  implements View.OnClickListener
{
  final BlogDetailActivity activity;
  
  BlogDetailBackListener(BlogDetailActivity blogdetailactivity)
  {
    super();
    this.activity = blogdetailactivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
