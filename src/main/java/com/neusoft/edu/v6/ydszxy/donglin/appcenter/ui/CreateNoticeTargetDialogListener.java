/*
 * Opens a multi-choice dialog of publish targets on click. memberNames gives the labels and
 * memberSelected the initial checks, and the check, confirm and cancel listeners are wired in.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class CreateNoticeTargetDialogListener
  implements View.OnClickListener
{
  final CreateNoticeActivity activity;

  CreateNoticeTargetDialogListener(CreateNoticeActivity paramCreateNoticeActivity)
  {
    this.activity = paramCreateNoticeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // No dialog is shown until memberList has at least one entry.
    if ((this.activity.memberList == null) || (this.activity.memberList.size() <= 0))
      return;
    new AlertDialog.Builder(this.activity.context).setTitle("请点击选择发布对象").setPositiveButton("确定", new CreateNoticeTargetConfirmListener(this)).setMultiChoiceItems(this.activity.memberNames, this.activity.memberSelected, new CreateNoticeTargetCheckListener(this)).setNegativeButton("取消", new CreateNoticeTargetCancelListener(this)).create().show();
  }
}
