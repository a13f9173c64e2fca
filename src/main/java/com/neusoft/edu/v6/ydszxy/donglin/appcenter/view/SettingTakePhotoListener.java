/*
 * Handles a take-photo tap in the settings picture-choice popup by calling takePhoto on the
 * SettingView given at construction, with no check of context type.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class SettingTakePhotoListener implements View.OnClickListener {
    final ChoosePicSettingView choosePicView;
    private final SettingView panel;

    SettingTakePhotoListener(ChoosePicSettingView choosepicview, SettingView panel2) {
        choosePicView = choosepicview;
        this.panel=panel2;
    }

    @Override
    public final void onClick(View view) {
        panel.takePhoto();
    }
}
