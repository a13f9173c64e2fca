/*
 * Click handler that routes a view click to PostCommentFreshActivity.onBackPressed, the same path
 * the device back key takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostCommentBackListener
  implements View.OnClickListener
{
  final PostCommentFreshActivity activity;

  PostCommentBackListener(PostCommentFreshActivity paramPostCommentFreshActivity)
  {
    this.activity = paramPostCommentFreshActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
