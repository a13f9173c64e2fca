/*
 * Settings-screen click handler that forwards every click to the activity's showChangePassword and
 * keeps no state of its own.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 密码按钮监听器
 */
final class EditPasswordClickListener implements View.OnClickListener {
    final SettingView owner;

    EditPasswordClickListener(SettingView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.showChangePassword();
    }
}
