/*
 * Positive button of BaseActivity's network error dialog: it opens the system wireless settings
 * screen, then dismisses the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 无线设置监听器
 * 
 */
final class WirelessSettingsListener implements DialogInterface.OnClickListener {

  final BaseActivity activity;

  WirelessSettingsListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    Intent intent = new Intent();
    intent.setAction("android.settings.WIRELESS_SETTINGS");
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, R.string.setting_activity_not_found, Toast.LENGTH_SHORT).show();
    }
    // Runs whether or not the settings screen opened, so the dialog is dismissed either way.
    activity.cancelNetworkErrorDialog();
  }
}
