/*
 * Click listener on the blog list screen that opens the blog create screen for the list's circle.
 * It forwards the user type and circle id and starts the screen for a result with request code
 * 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class BlogListCreateListener 
  implements View.OnClickListener
{
  final BlogListActivity activity;
  
  BlogListCreateListener(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    
    localIntent.setClass(this.activity, QuanziBlogCreateActivity.class);
    localIntent.putExtra("get_user_type", this.activity.userType);
    localIntent.putExtra("circle_id", this.activity.circleId);
    this.activity.startActivityForResult(localIntent, 1000001);
  }
}
