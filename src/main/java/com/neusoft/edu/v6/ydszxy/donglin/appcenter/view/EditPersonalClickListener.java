/*
 * Settings-screen click handler that asks the activity to show its popup and passes the owning
 * SettingView as the argument.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 个人设置按钮监听器
 */
final class EditPersonalClickListener implements View.OnClickListener {
    final SettingView owner;

    EditPersonalClickListener(SettingView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.showPopup(owner);
    }
}
