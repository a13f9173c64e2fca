/*
 * Click handler that routes a view click to PostMessageActivity.onBackPressed, the same path the
 * device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostMessageBackListener
  implements View.OnClickListener
{
  final PostMessageActivity activity;

  PostMessageBackListener(PostMessageActivity paramPostMessageActivity)
  {
    this.activity = paramPostMessageActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
