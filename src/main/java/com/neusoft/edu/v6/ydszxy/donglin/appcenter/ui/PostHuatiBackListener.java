/*
 * Click handler that routes a view click to PostHuatiActivity.onBackPressed, the same path the
 * device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostHuatiBackListener
  implements View.OnClickListener
{
  final PostHuatiActivity activity;

  PostHuatiBackListener(PostHuatiActivity paramPostHuatiActivity)
  {
    this.activity = paramPostHuatiActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
