/*
 * Click listener that keeps a reference to the blog list activity but does nothing when clicked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogListNoopListener 
  implements View.OnClickListener
{
  final BlogListActivity activity;
  
  BlogListNoopListener(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void onClick(View paramView) {}
}
