/*
 * Opens a single-choice dialog over the activity's memberOptions with memberIndex pre-checked. A
 * pick goes to a SortChoiceListener built around this listener, and the negative button closes the
 * dialog without a choice.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ActivitiesCreateOptionsListener
  implements View.OnClickListener
{
  final ActivitiesCreateActivity activity;

  ActivitiesCreateOptionsListener(ActivitiesCreateActivity paramActivitiesCreateActivity)
  {
    this.activity = paramActivitiesCreateActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    new AlertDialog.Builder(this.activity).setTitle("请选择参加条件").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(this.activity.memberOptions, this.activity.memberIndex, new SortChoiceListener(this)).setNegativeButton("取消", null).show();
  }
}
