/*
 * Ignores the message's what and re-applies the activity's currentPage through switchPage.
 * onBlogListLoaded posts an empty message here after a successful load.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class BlogPersonalListHandler extends Handler {
    final BlogPersonalListActivity activity;

    BlogPersonalListHandler(BlogPersonalListActivity blogPersonalListActivity) {
        this.activity = blogPersonalListActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        BlogPersonalListActivity.switchPage(this.activity, this.activity.currentPage);
    }
}
