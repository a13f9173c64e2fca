/*
 * Handles a local-album tap in the settings picture-choice popup by calling pickImage on the
 * SettingView given at construction, with no check of context type.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class SettingLocalAlbumListener implements View.OnClickListener {
    final ChoosePicSettingView choosePicView;
    private final SettingView panel;

    SettingLocalAlbumListener(ChoosePicSettingView choosepicview, SettingView panel2) {
        choosePicView = choosepicview;
        this.panel=panel2;
    }

    @Override
    public final void onClick(View view) {
        panel.pickImage();
    }
}
