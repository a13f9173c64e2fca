/*
 * Send button handler that leaves the sending entirely to PostMessageActivity.send and reads no
 * fields itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostMessageSendListener
  implements View.OnClickListener
{
  final PostMessageActivity activity;

  PostMessageSendListener(PostMessageActivity paramPostMessageActivity)
  {
    this.activity = paramPostMessageActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.send();
  }
}
