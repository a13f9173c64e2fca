/*
 * Positive-button handler that starts a FriendRemarkTask for the shown friend with the current
 * user's credentials, then shows the activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendRemarkTask;

final class FriendDetailConfirmListener
  implements DialogInterface.OnClickListener
{
  final FriendDetailActivity activity;

  FriendDetailConfirmListener(FriendDetailActivity paramFriendDetailActivity)
  {
    this.activity = paramFriendDetailActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    FriendRemarkTask localFriendRemarkTask = new FriendRemarkTask();
    // The four slots are activity, friend id, uuid and user id; keep this order in step with
    // FriendRemarkTask.
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this.activity;
    arrayOfObject[1] = this.activity.friend.userId;
    arrayOfObject[2] = this.activity.currentUser.uuid;
    arrayOfObject[3] = this.activity.currentUser.userId;
    localFriendRemarkTask.execute(arrayOfObject);
    // The three strings are read into the array before execute, so later changes to friend or
    // currentUser do not alter what this task was given.
    this.activity.showProgressDialog();
  }
}
