/*
 * Opens a single-choice dialog of the activity's type options when the bound view is clicked. The
 * current choice is pre-checked, and a pick is handled by ActivityTypeSelectListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ActivityTypeChooserListener
  implements View.OnClickListener
{
  final ActivitiesCreateActivity activity;

  ActivityTypeChooserListener(ActivitiesCreateActivity paramActivitiesCreateActivity)
  {
    this.activity = paramActivitiesCreateActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // typeIndex sets which row starts checked. The cancel button has no listener, so it only
    // closes the dialog.
    new AlertDialog.Builder(this.activity).setTitle("请选择活动类型").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(this.activity.typeOptions, this.activity.typeIndex, new ActivityTypeSelectListener(this)).setNegativeButton("取消", null).show();
  }
}
