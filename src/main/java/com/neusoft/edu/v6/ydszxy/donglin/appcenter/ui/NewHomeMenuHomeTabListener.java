/*
 * Menu entry that shows the home tab and then collapses the menu, whether or not the overlay is
 * shown.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeMenuHomeTabListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeMenuHomeTabListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.showHomeTab();
	activity.composer.collapse();

    }

}
