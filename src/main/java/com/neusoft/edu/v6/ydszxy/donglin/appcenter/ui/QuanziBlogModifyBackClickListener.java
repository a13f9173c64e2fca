/*
 * Sends a click to the blog-modify activity's onBackPressed, making the on-screen back button act
 * like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziBlogModifyBackClickListener implements View.OnClickListener {

    private final QuanziBlogModifyActivity activity;

    QuanziBlogModifyBackClickListener( QuanziBlogModifyActivity activity ) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
