/*
 * Negative button of BaseActivity.logout's confirmation dialog; it does nothing, so the user stays
 * logged in.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  LogoutCancelListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
