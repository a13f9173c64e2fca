/*
 * Click listener that sends a view click to the blog list activity's onBackPressed, the same as
 * pressing the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogListBackListener 
  implements View.OnClickListener
{
  final BlogListActivity activity;
  
  BlogListBackListener(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
