/*
 * On click, runs a BlogPersonalDetailTask with the activity, the current user's uuid and userId,
 * and the blog's resourceId. It then shows the progress dialog, passing false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogPersonalDetailTask;

final class BlogPersonalDetailRefreshListener implements View.OnClickListener {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailRefreshListener(BlogPersonalDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg5) {
        BlogPersonalDetailTask blogPersonalDetailTask = new BlogPersonalDetailTask();
        blogPersonalDetailTask.execute(this.activity, this.activity.userInfo.uuid, this.activity.userInfo.userId, this.activity.resourceId);
        this.activity.showProgressDialog(false);
    }
}
