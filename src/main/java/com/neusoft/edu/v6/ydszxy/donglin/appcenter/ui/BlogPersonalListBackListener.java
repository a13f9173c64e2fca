/*
 * Forwards any click to the list activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class BlogPersonalListBackListener implements View.OnClickListener {
    final BlogPersonalListActivity activity;

    BlogPersonalListBackListener(BlogPersonalListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg2) {
        this.activity.onBackPressed();
    }
}
