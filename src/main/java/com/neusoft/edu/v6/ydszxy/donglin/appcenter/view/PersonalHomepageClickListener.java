/*
 * Settings-screen click handler that forwards every click to the activity's openMyCircle and keeps
 * no state beyond its owning SettingView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 个人主页按钮监听器
 */
final class PersonalHomepageClickListener implements View.OnClickListener {
    final SettingView owner;

    PersonalHomepageClickListener(SettingView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.openMyCircle();
    }
}
