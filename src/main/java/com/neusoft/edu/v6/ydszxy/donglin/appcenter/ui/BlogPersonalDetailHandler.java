/*
 * Main-thread handler for the blog detail screen. A message whose what is 1000 stamps remark with
 * the current timestamp and reloads the detail. Every other message is ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

final class BlogPersonalDetailHandler extends Handler {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailHandler(BlogPersonalDetailActivity blogPersonalDetailActivity) {
        this.activity = blogPersonalDetailActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            // Set before loadBlogDetail runs, so that call already sees the new timestamp.
            this.activity.remark = CommonUtil.currentTimestamp();
            BlogPersonalDetailActivity.loadBlogDetail(this.activity);
        }
    }
}
