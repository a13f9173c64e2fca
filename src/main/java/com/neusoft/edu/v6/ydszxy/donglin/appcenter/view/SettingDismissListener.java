package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * Click handler that opens the about (license) page through the activity held by the given SettingView.
 */
final class SettingDismissListener implements View.OnClickListener {
    final SettingView settingView;

    SettingDismissListener(SettingView settingview) {
        settingView = settingview;
    }

    @Override
    public final void onClick(View view) {
        settingView.activity.showLicense();
    }
}
