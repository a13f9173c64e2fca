/*
 * Menu entry that shows the circle view and then collapses the menu; unlike the back buttons, it
 * does not check the overlay flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NewHomeMenuCircleListener implements View.OnClickListener {
    final NewHomeActivity activity;

    NewHomeMenuCircleListener(NewHomeActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.showCircle();
	activity.composer.collapse();
    }

}
