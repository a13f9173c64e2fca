/*
 * Back button handler for FriendReqListActivity that passes the click to the activity's
 * onBackPressed, matching the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendReqBackListener
  implements View.OnClickListener
{
  final FriendReqListActivity activity;

  FriendReqBackListener(FriendReqListActivity paramFriendReqListActivity)
  {
    this.activity = paramFriendReqListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
