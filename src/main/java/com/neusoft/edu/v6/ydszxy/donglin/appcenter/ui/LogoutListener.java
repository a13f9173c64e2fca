/*
 * Positive button of the logout confirmation dialog; like a silent logout, it clears the user
 * prefs first and then calls the application's logout.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class LogoutListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  LogoutListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((MyApplication) activity.getApplication()).clearUserPrefs();
    ((MyApplication) activity.getApplication()).logout();
  }
}
