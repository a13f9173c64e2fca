/*
 * Opens PostHuatiActivity with the int extra "type" set to 1, using slide_in_top as the enter
 * animation. It uses plain startActivity, so no result returns to the list activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class BlogPersonalPostListener implements View.OnClickListener {
    final BlogPersonalListActivity activity;

    BlogPersonalPostListener(BlogPersonalListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View arg3) {
        Intent intent = new Intent();
        intent.setClass(this.activity, PostHuatiActivity.class);
        intent.putExtra("type", 1);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
    }
}
