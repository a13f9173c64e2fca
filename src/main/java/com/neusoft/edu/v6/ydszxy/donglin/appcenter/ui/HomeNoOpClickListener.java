/*
 * Click handler that ignores every click. Registering it still makes the view clickable and
 * swallows taps.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class HomeNoOpClickListener implements android.view.View.OnClickListener {
    final NewHomeActivity activity;

    HomeNoOpClickListener(NewHomeActivity newhomeactivity) {
        activity = newhomeactivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
