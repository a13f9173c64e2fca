/*
 * Menu entry that shows the settings view and then collapses the menu, with no check of the
 * overlay flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeMenuSettingsListener implements View.OnClickListener {

    final NewHomeActivity activity;

    NewHomeMenuSettingsListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.showSettings();
	activity.composer.collapse();
    }

}
