/*
 * Handler that calls the personal list activity's switchPage with its current page for any message
 * it receives. It does not look at the message code.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class BlogMyselfListHandler 
  extends Handler
{
  final BlogMyselfListActivity activity;
  
  BlogMyselfListHandler(BlogMyselfListActivity blogpersonallistactivity)
  {
    super();
    this.activity = blogpersonallistactivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    BlogMyselfListActivity.switchPage(this.activity, this.activity.currentPage);
  }
}
