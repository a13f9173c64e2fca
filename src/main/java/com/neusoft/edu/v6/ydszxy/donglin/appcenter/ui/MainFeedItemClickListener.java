/*
 * Opens a picture-upload feed entry's album when any cell of its adapter view in the main detail
 * screen is clicked; the clicked position, view and id are ignored. Entries of other freshType
 * values do nothing. Circle albums (non-empty circleId) go to AlbumQuanziPhotoListActivity with
 * circle type and id, and personal ones go to AlbumPhotoListActivity. The tab is "my" for the
 * current user's own entries, otherwise "all" for circle albums and "friends" for personal ones.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.neusoft.edu.social.FeedItem;

final class MainFeedItemClickListener implements AdapterView.OnItemClickListener {
    final QuanziDetailMainActivity activity;
    private final FeedItem feedItem;

    MainFeedItemClickListener(QuanziDetailMainActivity activity, FeedItem feedItem) {
        this.activity = activity;
        this.feedItem = feedItem;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the literal first, a null freshType simply skips every branch.
        if ("uploadPicture".equals(feedItem.freshType)) {
            // getCurrentUser().userId is dereferenced and must be non-null, while a null
            // feedItem.userId counts as another user's entry.
            if (activity.getCurrentUser().userId.equals(feedItem.userId)) {
                // A null or empty circleId sends the click to the personal-album screen below.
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
                    // Only the owner's personal album takes the name from the current user's full
                    // name; the other branches use the entry's userName.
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
                    // Another user's circle album opens on the "all" tab and carries circle type
                    // and id.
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
                    // Another user's personal album opens on the "friends" tab without circle
                    // extras.
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feedItem.userId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
