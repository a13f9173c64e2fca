/*
 * Click listener that opens the blog modify screen for the post shown in the detail activity. It
 * passes the post as a JSON string, the circle id and the user type, and starts the screen for a
 * result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogDetailEditListener
  implements View.OnClickListener
{
  final BlogDetailActivity activity;
  
  BlogDetailEditListener(BlogDetailActivity blogdetailactivity)
  {
    super();
    this.activity = blogdetailactivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, QuanziBlogModifyActivity.class);
    localIntent.putExtra("blog_json", this.activity.post.json.toString());
    localIntent.putExtra("circle_id", this.activity.circleId);
    localIntent.putExtra("get_user_type", this.activity.userType);
    // Request code 1000001 is returned with the result, which lets the detail activity tell this
    // edit apart from other screens it launched.
    this.activity.startActivityForResult(localIntent, 1000001);
    this.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
  }
}
