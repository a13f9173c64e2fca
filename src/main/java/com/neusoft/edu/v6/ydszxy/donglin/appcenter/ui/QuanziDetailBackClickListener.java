/*
 * Click handler that passes a click on its view to QuanziDetailMainActivity's onBackPressed, so
 * the button acts like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziDetailBackClickListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;

    QuanziDetailBackClickListener(final QuanziDetailMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
