/*
 * Click handler for an entry in QuanziDetailMyselfActivity's feed. It routes on the entry's
 * freshType to an album, blog or activity detail screen, copying FeedItem fields into Intent
 * extras. Picture uploads are split by whether the entry belongs to the current user and whether
 * it has a non-empty circleId. These choose the circle or plain photo list and a tab_type of "my",
 * "all" or "friends". No state is kept beyond the activity and the entry captured at construction.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;

final class QuanziDetailMyselfFeedClickListener implements View.OnClickListener {
    final QuanziDetailMyselfActivity activity;
    private final FeedItem feed;

    QuanziDetailMyselfFeedClickListener(final QuanziDetailMyselfActivity activity, final FeedItem feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public final void onClick(final View v) {

        // The literal comes first in equals, so a null freshType matches nothing and the click is
        // ignored. The same happens for any type other than the four strings tested here.
        if ("uploadPicture".equals(feed.freshType)) {
            // 		在用户的相册列表中，点击一个相册，将跳转到上传的照片列表画面
            if (activity.getCurrentUser().userId.equals(feed.userId)) {
                // 我的相册
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    // 有圈子id则是 圈子里我的相册信息
                    Intent intent = new Intent();
                    // The current user's own album inside a circle gets tab_type "my", plus
                    // circle_id and get_user_type, the latter from the entry's circleType.
                    intent.setClass(activity.context, AlbumQuanziPhotoListActivity.class);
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
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    // The current user's own album outside a circle takes user_name from the
                    // activity's session rather than from the entry, and sets no circle extras.
                    intent.putExtra("user_name", activity.session.userFullname);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }


            } else {

                // Example: with current user "a", an entry with userId "b" and circleId "c1" opens
                // the circle list with tab_type "all". With a null or empty circleId it falls to
                // the plain list with tab_type "friends".
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumQuanziPhotoListActivity.class);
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
                    Intent intent = new Intent();
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", feed.userName);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "friends");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }

            }
            return;

        }
        else if ("conversation".equals(feed.freshType)) {
            // A "conversation" entry opens the circle blog detail, with appId as resource_id plus
            // the circle id and circleType. The screen is started through activity.context.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogDetailActivity.class);
            intent.putExtra("circle_id", feed.circleId);
            intent.putExtra("resource_id", feed.appId);
            intent.putExtra("get_user_type", feed.circleType);
            activity.context.startActivity(intent);
            return;
        } else if ("log".equals(feed.freshType)) {
            // A "log" entry opens the personal blog detail with resource_id and creator_id only,
            // and no circle extras.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogPersonalDetailActivity.class);
            intent.putExtra("resource_id", feed.appId);
            intent.putExtra("creator_id", feed.userId);
            activity.context.startActivity(intent);
            return;
        } else if ("activity".equals(feed.freshType)) {
            // An "activity" entry opens ActivitiesDetailActivity. Here the Intent is built on the
            // activity itself rather than on activity.context.
            Intent intent = new Intent();
            intent.setClass(activity, ActivitiesDetailActivity.class);

            intent.putExtra("resource_id", feed.appId);
            intent.putExtra("name", feed.title);
            // The type extra is always sent as an empty string. activity_user_id carries the
            // entry's userId.
            intent.putExtra("type", "");
            intent.putExtra("activity_user_id", feed.userId);

            activity.startActivity(intent);
            return;
        }
    }
}
