/*
 * Asks for confirmation before a notice is deleted. Each click builds and shows an AlertDialog
 * whose yes button runs DeleteNoticeConfirmListener and whose no button runs
 * DeleteNoticeCancelListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class DeleteNoticeClickListener
  implements View.OnClickListener
{
  final QuanziNoticeDetailActivity activity;

  DeleteNoticeClickListener(QuanziNoticeDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // This listener is passed to both button handlers as their owner, and they reach the activity
    // through owner.activity.
    new AlertDialog.Builder(this.activity).setTitle("确认是否删除该条公告吗？").setPositiveButton(R.string.yes, new DeleteNoticeConfirmListener(this)).setNegativeButton(R.string.no, new DeleteNoticeCancelListener(this)).create().show();
  }
}
