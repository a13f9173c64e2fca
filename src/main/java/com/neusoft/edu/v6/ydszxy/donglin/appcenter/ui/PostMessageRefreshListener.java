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
    // Forwards to PostMessageActivity.access$100 and changes no state itself.
    PostMessageActivity.access$100(this.activity);
  }
}
