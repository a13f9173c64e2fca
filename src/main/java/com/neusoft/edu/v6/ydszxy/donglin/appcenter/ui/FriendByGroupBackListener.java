/*
 * Back button handler for FriendByGroupListActivity that passes the click to the activity's
 * onBackPressed, so the button and the back key behave alike.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendByGroupBackListener
  implements View.OnClickListener
{
  final FriendByGroupListActivity activity;

  FriendByGroupBackListener(FriendByGroupListActivity paramFriendByGroupListActivity)
  {
    this.activity = paramFriendByGroupListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
