/*
 * Negative button of BaseActivity's network error dialog; it calls cancelNetworkErrorDialog, which
 * dismisses the dialog and drops the activity's reference.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

/**
 * 取消网络弹出框监听器
 * 
 */
final class CancelNetworkDialogListener implements DialogInterface.OnClickListener {

  final BaseActivity activity;

  CancelNetworkDialogListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    activity.cancelNetworkErrorDialog();
  }
}
