/*
 * Replies to the third comment shown under a feed entry by passing comments.items.get(2) to
 * replyFreshComment, then storing the row position. The list needs at least three comments when
 * clicked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import com.neusoft.edu.social.Comment;
import com.neusoft.edu.social.FeedItem;

final class FriendReplyThirdClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;
    private final FeedItem feedItem;
    private final int position;

    FriendReplyThirdClickListener(QuanziDetailFriendActivity activity, FeedItem feedItem, int position) {
        this.activity = activity;
        this.feedItem = feedItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.replyFreshComment(feedItem, (Comment) feedItem.comments.items.get(2));
        activity.commentPosition = position;
    }
}
