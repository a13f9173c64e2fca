package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * Flips this friend's often flag through loadFriendInfo, keyed by the friend's user id.
 */
final class FriendDetailFlagToggleListener
  implements View.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailFlagToggleListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  /**
   * A null flag, or any value other than "1" or "0", makes the tap do nothing.
   */
  @Override
  public final void onClick(View paramView)
  {
    // switches the "often" flag between "1" and "0"
    if ((this.activity.friend.isOften != null) && (this.activity.friend.isOften.equals("1")))
      this.activity.loadFriendInfo(this.activity.friend.userId, "0");
    else if ((this.activity.friend.isOften != null) && (this.activity.friend.isOften.equals("0")))
      this.activity.loadFriendInfo(this.activity.friend.userId, "1");
  }
}
