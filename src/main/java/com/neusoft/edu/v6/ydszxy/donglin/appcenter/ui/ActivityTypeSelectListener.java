/*
 * Applies a pick from the activity-type dialog: it stores the chosen row index on the activity,
 * shows the matching option text, and closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ActivityTypeSelectListener
  implements DialogInterface.OnClickListener
{
  final ActivityTypeChooserListener chooser;

  ActivityTypeSelectListener(ActivityTypeChooserListener paramActivityTypeChooserListener)
  {
    this.chooser = paramActivityTypeChooserListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // This is set first because the next line reads the label back through typeIndex.
    this.chooser.activity.typeIndex = paramInt;
    this.chooser.activity.typeText.setText(this.chooser.activity.typeOptions[this.chooser.activity.typeIndex]);
    paramDialogInterface.dismiss();
  }
}
