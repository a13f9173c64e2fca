/*
 * Forwards any click to the detail activity's onBackPressed, so the button behaves like the system
 * Back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogPersonalDetailBackListener implements View.OnClickListener {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailBackListener(BlogPersonalDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg2) {
        this.activity.onBackPressed();
    }
}
