/*
 * Click handler bound to PostLostInfoActivity. The click runs the activity's posting step, so any
 * checks made before sending happen in the activity rather than here.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class PostLostInfoRefreshListener
  implements View.OnClickListener
{
  final PostLostInfoActivity activity;

  PostLostInfoRefreshListener(PostLostInfoActivity paramPostLostInfoActivity)
  {
    this.activity = paramPostLostInfoActivity;
  }

  public final void onClick(View paramView)
  {
    // Forwards to PostLostInfoActivity.postLostInfo and changes no state itself.
    this.activity.postLostInfo();
  }
}
