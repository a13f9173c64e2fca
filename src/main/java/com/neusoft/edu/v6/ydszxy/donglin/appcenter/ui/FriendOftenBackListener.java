/*
 * Back button handler for FriendOftenListActivity that passes the click to the activity's
 * onBackPressed, so the button matches the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendOftenBackListener
  implements View.OnClickListener
{
  final FriendOftenListActivity activity;

  FriendOftenBackListener(FriendOftenListActivity paramFriendOftenListActivity)
  {
    this.activity = paramFriendOftenListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
