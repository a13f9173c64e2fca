/*
 * Positive button of BaseActivity.exitApp's confirmation dialog; it calls finishAllActivities on
 * the application object to close the app.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  ExitAppListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((MyApplication) activity.getApplication()).finishAllActivities();
  }
}
