/*
 * Click listener that sends a view click to the personal blog list activity's onBackPressed, the
 * same as pressing the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogMyselfBackListener 
  implements View.OnClickListener
{
  final BlogMyselfListActivity activity;
  
  BlogMyselfBackListener(BlogMyselfListActivity blogpersonallistactivity)
  {
    super();
    this.activity = blogpersonallistactivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
