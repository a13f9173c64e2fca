/*
 * Back button handler for FriendCardDetailActivity that passes the click to the activity's
 * onBackPressed, so the button matches the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendCardDetailBackListener
  implements View.OnClickListener
{
  final FriendCardDetailActivity activity;

  FriendCardDetailBackListener(FriendCardDetailActivity paramFriendCardDetailActivity)
  {
    this.activity = paramFriendCardDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
