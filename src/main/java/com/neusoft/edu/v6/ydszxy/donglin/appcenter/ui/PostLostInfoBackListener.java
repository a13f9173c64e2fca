/*
 * Click handler that routes a view click to PostLostInfoActivity.onBackPressed, the same path the
 * device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostLostInfoBackListener
  implements View.OnClickListener
{
  final PostLostInfoActivity activity;

  PostLostInfoBackListener(PostLostInfoActivity paramPostLostInfoActivity)
  {
    this.activity = paramPostLostInfoActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
