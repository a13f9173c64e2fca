/*
 * Negative-button handler for a dialog on FriendDetailActivity that does nothing itself, because
 * an AlertDialog closes on its own after a button click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class FriendDetailCancelListener
  implements DialogInterface.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailCancelListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
