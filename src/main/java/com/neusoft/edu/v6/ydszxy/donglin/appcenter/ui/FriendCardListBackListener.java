/*
 * Back button handler for FriendCardListActivity that passes the click to the activity's
 * onBackPressed, so the button matches the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendCardListBackListener
  implements View.OnClickListener
{
  final FriendCardListActivity activity;

  FriendCardListBackListener(FriendCardListActivity paramFriendCardListActivity)
  {
    this.activity = paramFriendCardListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
