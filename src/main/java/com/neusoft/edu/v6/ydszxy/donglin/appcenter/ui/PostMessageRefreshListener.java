/*
 * Second click handler of PostMessageActivity that does exactly what PostMessageSendListener does,
 * so both views trigger the same send.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostMessageRefreshListener
  implements View.OnClickListener
{
  final PostMessageActivity activity;

  PostMessageRefreshListener(PostMessageActivity paramPostMessageActivity)
  {
    this.activity = paramPostMessageActivity;
  }

  public final void onClick(View paramView)
  {
    // Forwards to PostMessageActivity.send and changes no state itself.
    this.activity.send();
  }
}
