/*
 * Click listener that starts a BlogDetailTask2 for the shown resource, current user and circle,
 * and then shows the activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogDetailTask2;

final class BlogDetailSubmitListener
  implements View.OnClickListener
{
  final BlogDetailActivity activity;
  
  BlogDetailSubmitListener(BlogDetailActivity blogdetailactivity)
  {
    super();
    this.activity = blogdetailactivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    BlogDetailTask2 localBlogDetailTask2 = new BlogDetailTask2();
    // The null check comes first so that equals never runs on a missing user type. Type "2" sends
    // the scope "group", and every other value, null included, sends "unit".
    if ((this.activity.userType != null) && (this.activity.userType.equals("2"))) {
      localBlogDetailTask2.execute(new Object[] { this.activity, this.activity.resourceId, this.activity.currentUser.userId, this.activity.circleId, "group" });
    } else {
      localBlogDetailTask2.execute(new Object[] { this.activity, this.activity.resourceId, this.activity.currentUser.userId, this.activity.circleId, "unit" });
    }
    this.activity.showProgressDialog(false);
  }
}
