/*
 * Click handler for the picture area of an entry in QuanziDetailMainActivity's feed; it opens the
 * photo list for that entry's album. It reads only the FeedItem captured at construction. For
 * "uploadPicture" entries it branches on ownership (the entry's userId equals the current user's)
 * and on a non-empty circleId to pick the circle or plain photo list and the tab_type. Other
 * freshTypes do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;

/**
 * 圈子详情页动态列表中的相片对应的点击事件
 */
final class QuanziDetailPhotoClickListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;
    private final FeedItem feed;

    QuanziDetailPhotoClickListener(final QuanziDetailMainActivity activity, final FeedItem feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public final void onClick(final View v) {
        // The literal comes first in equals, so a null freshType fails this test without throwing.
        if ("uploadPicture".equals(feed.freshType)) {
            // 		在用户的相册列表中，点击一个相册，将跳转到上传的照片列表画面
            if (activity.getCurrentUser().userId.equals(feed.userId)) {
                // 我的相册
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    // 有圈子id则是 圈子里我的相册信息
                    Intent intent = new Intent();
                    // The current user's own album inside a circle gets tab_type "my", plus
                    // circle_id and get_user_type, the latter from the entry's circleType.
                    intent.setClass(activity, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("get_user_type", feed.circleType);
                    intent.putExtra("circle_id", feed.circleId);
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                } else {
                    // 否则 非圈子里我的相册信息
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    // user_name comes from getCurrentUser() instead of the entry, because the
                    // branch condition has shown the album is the viewer's.
                    intent.putExtra("user_name", activity.getCurrentUser().userFullname);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            } else {
                // Example: with current user "a", an entry with userId "b" and circleId "c1" takes
                // this branch with tab_type "all". A null or empty circleId falls to the plain
                // list with tab_type "friends".
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    // 非我的相册信息，是圈子
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumQuanziPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "all");
                    intent.putExtra("get_user_type", feed.circleType);
                    intent.putExtra("circle_id", feed.circleId);
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                } else {
                    // 非圈子 非我的相册信息
                    Intent intent = new Intent();
                    intent.setClass(activity, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
