/*
 * Send button handler that hands the whole comment submission to
 * PostCommentFreshActivity.submitComment and does no checks of its own.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostCommentSendListener
  implements View.OnClickListener
{
  final PostCommentFreshActivity activity;

  PostCommentSendListener(PostCommentFreshActivity paramPostCommentFreshActivity)
  {
    this.activity = paramPostCommentFreshActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.submitComment();
  }
}
