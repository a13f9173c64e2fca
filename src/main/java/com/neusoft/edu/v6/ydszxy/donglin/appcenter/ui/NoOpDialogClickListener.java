/*
 * Dialog button handler whose onClick does nothing, so pressing that button only dismisses the
 * dialog. owner holds the ActivitiesDetailDeleteClickListener that built it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class NoOpDialogClickListener
  implements DialogInterface.OnClickListener
{
  final ActivitiesDetailDeleteClickListener owner;

  NoOpDialogClickListener(ActivitiesDetailDeleteClickListener owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
