/*
 * Cancel button of the publish-target dialog. It only dismisses, so check changes already written
 * into memberSelected remain, but targetIds and targetNames are not rebuilt.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CreateNoticeTargetCancelListener
  implements DialogInterface.OnClickListener
{
  final CreateNoticeTargetDialogListener dialogListener;

  CreateNoticeTargetCancelListener(CreateNoticeTargetDialogListener paramCreateNoticeTargetDialogListener)
  {
    this.dialogListener = paramCreateNoticeTargetDialogListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
