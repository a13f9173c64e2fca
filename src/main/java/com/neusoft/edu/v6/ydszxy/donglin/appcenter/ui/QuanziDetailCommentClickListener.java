/*
 * Click handler for one feed entry's comment button. It calls commentFresh on the activity with
 * that entry, then stores the entry's list position in the activity's loadedCount field.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.social.FeedItem;

final class QuanziDetailCommentClickListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;
    private final FeedItem feed;
    private final int position;

    QuanziDetailCommentClickListener(final QuanziDetailMainActivity activity, final FeedItem feed, final int position) {
        this.activity = activity;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        activity.commentFresh(feed);
        activity.loadedCount = position;
    }
}
