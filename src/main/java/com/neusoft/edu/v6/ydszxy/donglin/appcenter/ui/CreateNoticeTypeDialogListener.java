/*
 * Shows a single-choice dialog of the notice type names with selectedTypeIndex pre-checked.
 * Tapping a row goes to CreateNoticeTypeSelectListener, and the cancel button has no listener and
 * only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CreateNoticeTypeDialogListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;

  CreateNoticeTypeDialogListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    new AlertDialog.Builder(this.activity.context).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(this.activity.typeNames, this.activity.selectedTypeIndex, new CreateNoticeTypeSelectListener(this)).setNegativeButton("取消", null).show();
  }
}
