/*
 * Back button handler for FriendGroupListActivity that passes the click to the activity's
 * onBackPressed, so the button matches the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendGroupBackListener
  implements View.OnClickListener
{
  final FriendGroupListActivity activity;

  FriendGroupBackListener(FriendGroupListActivity paramFriendGroupListActivity)
  {
    this.activity = paramFriendGroupListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
