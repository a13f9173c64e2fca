/*
 * Back button handler for FriendDetailActivity that passes the click to the activity's
 * onBackPressed, matching the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendDetailBackListener
  implements View.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailBackListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
