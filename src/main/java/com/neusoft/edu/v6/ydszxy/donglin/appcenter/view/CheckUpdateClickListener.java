/*
 * Starts an update check from the settings screen. With network available, it runs an
 * UpdateCheckTask with the activity, the installed versionName and true, then shows a progress
 * dialog. Otherwise it shows a network error dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.update.UpdateCheckTask;

final class CheckUpdateClickListener implements View.OnClickListener {
    final SettingView settingView;

    CheckUpdateClickListener(SettingView settingview) {
        settingView = settingview;
    }

    @Override
    public final void onClick(View view) {
        if (settingView.activity.isNetworkAvailable(settingView.activity)) {
            (new UpdateCheckTask()).execute(new Object[] {
                settingView.activity, settingView.packageInfo.versionName, Boolean.valueOf(true)
            });
            settingView.activity.showProgressDialog();
            return;
        } else {
            settingView.activity.showNetworkErrorDialog();
            return;
        }
    }
}
