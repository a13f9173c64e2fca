/*
 * Logs the current user out by passing the SettingView's userInfo.userId and false to its
 * activity's logout method.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final SettingView settingView;

    LogoutClickListener(SettingView settingview) {
        settingView = settingview;
    }

    @Override
    public final void onClick(View view) {
        settingView.activity.logout(settingView.userInfo.userId, false);
    }
}
