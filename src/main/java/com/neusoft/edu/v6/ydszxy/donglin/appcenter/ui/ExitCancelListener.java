/*
 * Negative button of exitApp's confirmation dialog; it does nothing, so the dialog closes and the
 * app keeps running.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  ExitCancelListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
