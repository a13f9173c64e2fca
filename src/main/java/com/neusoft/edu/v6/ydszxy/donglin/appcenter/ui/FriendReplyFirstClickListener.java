/*
 * Replies to the first comment shown under a feed entry: it passes the item and
 * comments.items.get(0) to replyFreshComment, then records the row position. The comment list must
 * hold at least one entry at click time.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;

final class FriendReplyFirstClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;
    private final FeedItem feedItem;
    private final int position;

    FriendReplyFirstClickListener(QuanziDetailFriendActivity activity, FeedItem feedItem, int position) {
        this.activity = activity;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.replyFreshComment(feedItem, (Comment) feedItem.comments.items.get(0));
        activity.commentPosition = position;
    }
}
