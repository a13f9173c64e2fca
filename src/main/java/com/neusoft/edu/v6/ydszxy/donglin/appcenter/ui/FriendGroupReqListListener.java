/*
 * Opens FriendReqListActivity from the group list screen with an explicit intent carrying no
 * extras; the group list stays on the back stack beneath it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class FriendGroupReqListListener
  implements View.OnClickListener
{
  final FriendGroupListActivity activity;

  FriendGroupReqListListener(FriendGroupListActivity paramFriendGroupListActivity)
  {
    this.activity = paramFriendGroupListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, FriendReqListActivity.class);
    this.activity.startActivity(localIntent);
  }
}
