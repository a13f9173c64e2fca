/*
 * Click handler for the second comment row under a feed entry. It calls replyFreshComment with the
 * entry and item 1 of feed.comments.items, then records the entry's list position in loadedCount.
 * The entry must hold at least two comments.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;

final class QuanziDetailReplySecondListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;
    private final FeedItem feed;
    private final int position;

    QuanziDetailReplySecondListener(final QuanziDetailMainActivity activity, final FeedItem feed, final int position) {
        this.activity = activity;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        activity.replyFreshComment(feed, (Comment) feed.comments.items.get(1));
        activity.loadedCount = position;
    }
}
