package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * Opens the activity's action menu; the menu is the delete confirmation of showDeleteDialog.
 */
final class FriendDetailActionListener
  implements View.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailActionListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showDeleteDialog();
  }
}
