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
    // Sending is left entirely to PostHuatiActivity.submitPost; nothing is checked here.
    this.activity.submitPost();
  }
}
