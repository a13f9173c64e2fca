/*
 * Routes clicks on the bound back control through FriendAddListActivity's onBackPressed, so the
 * activity's back handling applies just as it does for the back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendAddListBackListener
  implements View.OnClickListener
{
  final FriendAddListActivity activity;

  FriendAddListBackListener(FriendAddListActivity paramFriendAddListActivity)
  {
    this.activity = paramFriendAddListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
