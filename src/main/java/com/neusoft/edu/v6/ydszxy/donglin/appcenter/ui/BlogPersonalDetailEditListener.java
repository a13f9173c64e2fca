/*
 * Opens HuatiModifyActivity to edit the displayed blog. The blog's JSON is passed as a string
 * under "blog_json", and the activity is started for a result with request code 1000001, using
 * slide_in_top as the enter animation.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogPersonalDetailEditListener implements View.OnClickListener {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailEditListener(BlogPersonalDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg3) {
        Intent intent = new Intent();
        intent.setClass(this.activity, HuatiModifyActivity.class);
        intent.putExtra("blog_json", this.activity.blog.json.toString());
        this.activity.startActivityForResult(intent, 1000001);
        this.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }
}
