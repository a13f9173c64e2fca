/*
 * Opens WelcomeActivity from the settings screen with an explicit intent that carries a "source"
 * extra set to "SettingView".
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.WelcomeActivity;

final class WelcomeNavigateListener implements View.OnClickListener {
    final SettingView settingView;

    WelcomeNavigateListener(SettingView settingview) {
        settingView = settingview;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The class is resolved against the application context, but startActivity is called on
        // the activity itself. An activity context can start another activity without a new-task
        // flag.
        intent.setClass(settingView.activity.getApplicationContext(), WelcomeActivity.class);
        intent.putExtra("source", "SettingView");
        settingView.activity.startActivity(intent);
    }
}
