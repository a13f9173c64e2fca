/*
 * Starts a comment on one feed entry in the friend detail screen by asking the activity to open
 * commenting for that item.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import com.neusoft.edu.social.FeedItem;

final class FriendCommentClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;
    private final FeedItem feedItem;
    private final int position;

    FriendCommentClickListener(QuanziDetailFriendActivity activity, FeedItem feedItem, int position) {
        this.activity = activity;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.commentFresh(feedItem);
        // Records the row of the item being commented on after commentFresh returns.
        activity.commentPosition = position;
    }
}
