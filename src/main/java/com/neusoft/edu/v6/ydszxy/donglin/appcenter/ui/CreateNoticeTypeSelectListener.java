/*
 * Applies a notice type pick and closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CreateNoticeTypeSelectListener
  implements DialogInterface.OnClickListener
{
  final CreateNoticeTypeDialogListener dialogListener;

  CreateNoticeTypeSelectListener(CreateNoticeTypeDialogListener paramCreateNoticeTypeDialogListener)
  {
    this.dialogListener = paramCreateNoticeTypeDialogListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // selectType runs before selectedTypeIndex is updated, so during that call the field still
    // holds the previous choice.
    this.dialogListener.activity.selectType(paramInt);
    this.dialogListener.activity.selectedTypeIndex = paramInt;
    paramDialogInterface.dismiss();
  }
}
