/*
 * Sends a click to the arrange activity's onBackPressed, so the on-screen back button acts like
 * the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziArrangeBackClickListener implements View.OnClickListener {

    private final QuanziArrangeActivity activity;

    QuanziArrangeBackClickListener( QuanziArrangeActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
