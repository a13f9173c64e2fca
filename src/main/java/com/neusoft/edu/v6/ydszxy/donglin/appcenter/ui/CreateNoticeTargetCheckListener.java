/*
 * Writes each check or uncheck in the publish-target dialog straight into the activity's
 * memberSelected array at the row's index. The confirm listener and later openings of the dialog
 * therefore see it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CreateNoticeTargetCheckListener
  implements DialogInterface.OnMultiChoiceClickListener
{
  final CreateNoticeTargetDialogListener dialogListener;

  CreateNoticeTargetCheckListener(CreateNoticeTargetDialogListener paramCreateNoticeTargetDialogListener)
  {
    this.dialogListener = paramCreateNoticeTargetDialogListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt, boolean paramBoolean)
  {
    this.dialogListener.activity.memberSelected[paramInt] = paramBoolean;
  }
}
