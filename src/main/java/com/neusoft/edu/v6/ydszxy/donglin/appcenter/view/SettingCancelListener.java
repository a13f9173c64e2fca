/*
 * Handles a cancel tap in the settings picture-choice popup by calling dismissProgress on the
 * SettingView passed in at construction.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class SettingCancelListener implements View.OnClickListener {
    final ChoosePicSettingView choosePicView;
    private final SettingView panel;

    SettingCancelListener(ChoosePicSettingView choosepicview, SettingView panel2) {
        choosePicView = choosepicview;
        this.panel=panel2;
    }

    @Override
    public final void onClick(View view) {
        panel.dismissProgress();
    }
}
