/*
 * Rebuilds the notice's publish targets when the target dialog is confirmed. Each checked row adds
 * its PimScope resource id and type name to two comma-joined strings, and the names are then shown
 * on scopeText after a fixed label.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.neusoft.edu.notice.model.PimScope;

final class CreateNoticeTargetConfirmListener
  implements DialogInterface.OnClickListener
{
  final CreateNoticeTargetDialogListener dialogListener;

  CreateNoticeTargetConfirmListener(CreateNoticeTargetDialogListener paramCreateNoticeTargetDialogListener)
  {
    this.dialogListener = paramCreateNoticeTargetDialogListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // Both strings are reset first, so confirming again replaces the earlier picks rather than
    // appending to them.
    this.dialogListener.activity.targetIds = "";
    this.dialogListener.activity.targetNames = "";
    for (int index = 0; ; index++)
    {
      if (index >= this.dialogListener.activity.memberSelected.length)
      {
        // After the loop a trailing comma is cut. With rows 0 and 2 checked and ids 11 and 13,
        // "11,13," becomes "11,13". With no checks, both strings stay empty.
        if (this.dialogListener.activity.targetIds.endsWith(","))
          this.dialogListener.activity.targetIds = this.dialogListener.activity.targetIds.substring(0, -1 + this.dialogListener.activity.targetIds.length());
        if (this.dialogListener.activity.targetNames.endsWith(","))
          this.dialogListener.activity.targetNames = this.dialogListener.activity.targetNames.substring(0, -1 + this.dialogListener.activity.targetNames.length());
        this.dialogListener.activity.scopeText.setText("发布对象：" + this.dialogListener.activity.targetNames);
        return;
      }
      if (this.dialogListener.activity.memberSelected[index])
      {
        // memberList is indexed by the same position as memberSelected, so the two must line up.
        this.dialogListener.activity.targetIds = (this.dialogListener.activity.targetIds + ((PimScope)this.dialogListener.activity.memberList.get(index)).resourceId + ",");
        this.dialogListener.activity.targetNames = (this.dialogListener.activity.targetNames + ((PimScope)this.dialogListener.activity.memberList.get(index)).typeName + ",");
      }
      Log.e("", this.dialogListener.activity.targetIds);
    }
  }
}
