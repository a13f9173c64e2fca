/*
 * Handler that calls the list activity's switchPage with its current page for any message it
 * receives. It does not look at the message code.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class BlogListHandler 
  extends Handler
{
  final BlogListActivity activity;
  
  BlogListHandler(BlogListActivity blogcommonlistactivity)
  {
    super();
    this.activity = blogcommonlistactivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    BlogListActivity.switchPage(this.activity, this.activity.currentPage);
  }
}
