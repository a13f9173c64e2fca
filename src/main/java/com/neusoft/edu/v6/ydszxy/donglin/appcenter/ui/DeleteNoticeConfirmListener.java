/*
 * Deletes the shown notice after the user confirms. It starts QuanziNoticeDetailTask2 with the
 * activity, the user id, the circle id, the resource id and a scope string, then shows the
 * activity's progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziNoticeDetailTask2;

final class DeleteNoticeConfirmListener
  implements DialogInterface.OnClickListener
{
  final DeleteNoticeClickListener owner;

  DeleteNoticeConfirmListener(DeleteNoticeClickListener owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The result of this check is not used.
    if (this.owner.activity.userType != null)
      this.owner.activity.userType.equals("2");
    QuanziNoticeDetailTask2 task = new QuanziNoticeDetailTask2();
    // A userType of "2" selects scope "group"; null or any other value selects "unit".
    if ((this.owner.activity.userType != null) && (this.owner.activity.userType.equals("2")))
      task.execute(new Object[] { this.owner.activity, this.owner.activity.userInfo.userId, this.owner.activity.circleId, this.owner.activity.resourceId, "group" });
    else
      task.execute(new Object[] { this.owner.activity, this.owner.activity.userInfo.userId, this.owner.activity.circleId, this.owner.activity.resourceId, "unit" });
    // The task is started before the progress dialog is shown. userInfo must be non-null, because
    // its userId is read to build the task arguments.
    this.owner.activity.showProgressDialog(false);
  }
}
