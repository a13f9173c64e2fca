/*
 * Opens the album behind a picture-upload feed entry when its photo area is tapped; other
 * freshType values do nothing. Circle albums (non-empty circleId) go to
 * AlbumQuanziPhotoListActivity with circle type and id, and personal albums go to
 * AlbumPhotoListActivity. The tab is "my" when the current user posted the entry, otherwise "all"
 * for circle albums and "friends" for personal ones. The chosen screen receives album name and id,
 * user name, the first album photo and creator id in every case.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import com.neusoft.edu.social.FeedItem;

final class FriendPhotoClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;
    private final FeedItem feedItem;

    FriendPhotoClickListener(QuanziDetailFriendActivity activity, FeedItem feedItem) {
        this.activity = activity;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View v) {
        // The literal-first comparison means a null freshType skips the whole method without
        // throwing.
        if ("uploadPicture".equals(feedItem.freshType)) {
            // getCurrentUser().userId must be non-null here, whereas a null feedItem.userId just
            // lands in the not-owned branch.
            if (activity.getCurrentUser().userId.equals(feedItem.userId)) {
                // Both null and empty circleId are treated as a personal album.
                if (feedItem.circleId != null && !feedItem.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("get_user_type", feedItem.circleType);
                    intent.putExtra("circle_id", feedItem.circleId);
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    // The owner's own personal album shows the current user's full name instead of
                    // the feed entry's userName.
                    intent.putExtra("user_name", activity.getCurrentUser().userFullname);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                }
            } else {
                if (feedItem.circleId != null && !feedItem.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    // Another user's circle album opens on the "all" tab with its circle type and
                    // id.
                    intent.putExtra("tab_type", "all");
                    intent.putExtra("get_user_type", feedItem.circleType);
                    intent.putExtra("circle_id", feedItem.circleId);
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feedItem.title);
                    intent.putExtra("album_id", feedItem.appId);
                    intent.putExtra("user_name", feedItem.userName);
                    intent.putExtra("user_avater", feedItem.albumPhoto1);
                    // Another user's personal album opens on the "friends" tab with no circle
                    // extras.
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
