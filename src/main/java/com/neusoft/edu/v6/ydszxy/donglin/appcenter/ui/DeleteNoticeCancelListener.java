/*
 * Negative-button handler for the delete-notice dialog. It does nothing, so pressing that button
 * only dismisses the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class DeleteNoticeCancelListener
  implements DialogInterface.OnClickListener
{
  final DeleteNoticeClickListener owner;

  DeleteNoticeCancelListener(DeleteNoticeClickListener owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
