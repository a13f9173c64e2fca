package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostHuatiSendListener
  implements View.OnClickListener
{
  final PostHuatiActivity activity;

  PostHuatiSendListener(PostHuatiActivity paramPostHuatiActivity)
  {
    this.activity = paramPostHuatiActivity;
  }

  public final void onClick(View paramView)
  {
    // Sending is left entirely to PostHuatiActivity.access$200; nothing is checked here.
    PostHuatiActivity.access$200(this.activity);
  }
}
