/*
 * Routes a tap on a friend feed entry to a screen chosen by its freshType. Picture uploads open an
 * album: circle albums (non-empty circleId) go to AlbumQuanziPhotoListActivity with circle id and
 * type, and other albums go to AlbumPhotoListActivity. The tab is "my" when the current user
 * posted the entry, otherwise "all" for circle albums and "friends" for personal ones.
 * Conversation entries open BlogDetailActivity, and log entries open BlogPersonalDetailActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.social.FeedItem;

final class FriendFeedClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;
    private final FeedItem feedItem;

    FriendFeedClickListener(QuanziDetailFriendActivity activity, FeedItem feedItem) {
        this.activity = activity;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View v) {
        // The literal is on the left, so a null freshType falls through every branch without
        // throwing.
        if ("uploadPicture".equals(feedItem.freshType)) {
            // getCurrentUser().userId is dereferenced and must be non-null, while a null
            // feedItem.userId just counts as not owned.
            if (activity.getCurrentUser().userId.equals(feedItem.userId)) {
                // A null circleId and an empty one both mean a personal album, so the circle
                // screen needs a real value.
                if (feedItem.circleId != null && !feedItem.circleId.equals("")) {
                    Intent intent = new Intent();
                    // The intent's package context is activity.context, but the launch goes
                    // through the activity itself.
                    intent.setClass(activity.context, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    // Only the circle branches add get_user_type and circle_id; the personal-album
                    // branches leave them out.
                    intent.putExtra("get_user_type", feedItem.circleType);
                    intent.putExtra("circle_id", feedItem.circleId);
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    // The owner's name is read from the activity's user field directly, not
                    // through getCurrentUser().
                    intent.putExtra("user_name", activity.user.userFullname);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                }
            } else {
                if (feedItem.circleId != null && !feedItem.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    // Another user's circle album opens on "all", while their personal album below
                    // opens on "friends".
                    intent.putExtra("tab_type", "all");
                    intent.putExtra("get_user_type", feedItem.circleType);
                    intent.putExtra("circle_id", feedItem.circleId);
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                }
            }
        } else if ("conversation".equals(feedItem.freshType)) {
            // Conversation entries send the circle id and type with the resource id; log entries
            // below send the creator id instead.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogDetailActivity.class);
            intent.putExtra("circle_id", feedItem.circleId);
            intent.putExtra("resource_id", feedItem.appId);
            intent.putExtra("get_user_type", feedItem.circleType);
            // Unlike the album branches, both blog screens are started through activity.context
            // rather than the activity.
            activity.context.startActivity(intent);
        } else if ("log".equals(feedItem.freshType)) {
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogPersonalDetailActivity.class);
            intent.putExtra("resource_id", feedItem.appId);
            intent.putExtra("creator_id", feedItem.userId);
            activity.context.startActivity(intent);
        } else if ("activity".equals(feedItem.freshType)) {
        }
    }
}
