/*
 * Menu entry that shows the My Apps view and then collapses the menu, with no check of the overlay
 * flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeMenuMyAppsListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeMenuMyAppsListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.showMyApps();
	activity.composer.collapse();
    }

}
