/*
 * Turns push notifications on or off from the settings screen. One click flips SettingView's
 * acceptTips flag and its switch icon, saves the flag, then either registers the current user with
 * XGPush and adds tags, or unregisters the device. It reads and writes the owner's package-visible
 * fields, so SettingView must set acceptTips, acceptTipsBtn, prefs and activity before the first
 * click.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * 推送提醒开关监听器
 */
final class AcceptTipsClickListener implements View.OnClickListener {
    final SettingView owner;

    AcceptTipsClickListener(SettingView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Flips the flag and the icon together, and stores the flag as isAcceptTips.
        if (owner.acceptTips) {
            owner.acceptTipsBtn.setBackgroundResource(R.drawable.often_close);
            owner.acceptTips = false;
        } else {
            owner.acceptTipsBtn.setBackgroundResource(R.drawable.often_open);
            owner.acceptTips = true;
        }
        owner.prefs.edit().putBoolean("isAcceptTips", owner.acceptTips).commit();


        if (owner.acceptTips) {
            XGPushConfig.enableDebug(owner.activity, false);
            if (owner.activity.getCurrentUser().userId != null) {
                // Registration happens only when the user has a userId, so a user without one gets
                // the flag saved but no push registration.
                XGPushManager.registerPush(owner.activity, owner.activity.getCurrentUser().userId);
            }
            //标识用户群
            if (owner.activity.getCurrentUser().idType != null) {
                // Two tags are set, the user's idType and the fixed tag "0"; both are skipped when
                // idType is null.
                XGPushManager.setTag(owner.activity, owner.activity.getCurrentUser().idType);
                XGPushManager.setTag(owner.activity, "0");
            }
        } else {
            XGPushConfig.enableDebug(owner.activity, false);
            XGPushManager.unregisterPush(owner.activity);
        }


    }
}
