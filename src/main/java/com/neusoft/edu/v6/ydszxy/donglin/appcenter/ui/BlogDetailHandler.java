/*
 * Handler for the blog detail screen. On message 1000 it stores the current timestamp in the
 * activity's bufferedText and reloads the post. It ignores every other message code.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

final class BlogDetailHandler extends Handler {
  final BlogDetailActivity activity;
  
  BlogDetailHandler(BlogDetailActivity blogdetailactivity)
  {
    super();
    this.activity = blogdetailactivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1000: 
      this.activity.bufferedText = CommonUtil.currentTimestamp();
      BlogDetailActivity.loadPost(this.activity);
      break;
    }
  }
}
