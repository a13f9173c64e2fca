/*
 * Click listener that opens the topic posting screen with the int extra "type" set to 1. It starts
 * the screen for a result with request code 1000001 and plays the slide_in_top enter animation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogMyselfPostListener 
  implements View.OnClickListener
{
  final BlogMyselfListActivity activity;
  
  BlogMyselfPostListener(BlogMyselfListActivity blogpersonallistactivity)
  {
    super();
    this.activity = blogpersonallistactivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, PostHuatiActivity.class);
    localIntent.putExtra("type", 1);
    this.activity.startActivityForResult(localIntent, 1000001);
    this.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
  }
}
