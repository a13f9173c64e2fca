/*
 * Opens BlogPersonalDetailActivity for the tapped row. It passes the list owner's userId, the
 * blog's resourceId13 and its creator's userId, and starts the screen for a result with request
 * code 1000001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.talk.BlogDetail;

final class BlogPersonalItemClickListener implements AdapterView.OnItemClickListener {
    final BlogPersonalListView pageView;

    BlogPersonalItemClickListener(BlogPersonalListView view) {
        this.pageView = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks on a null or empty list do nothing. position indexes blogs directly, so rows must
        // match list entries one-to-one.
        if (this.pageView.blogs != null && this.pageView.blogs.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this.pageView.activity, BlogPersonalDetailActivity.class);
            intent.putExtra("blog_user_id", pageView.activity.userId);
            intent.putExtra("resource_id", ((BlogDetail) this.pageView.blogs.get(position)).resourceId13);
            intent.putExtra("creator_id", ((BlogDetail) this.pageView.blogs.get(position)).userId);
            this.pageView.activity.startActivityForResult(intent, 1000001);
        }
    }
}
