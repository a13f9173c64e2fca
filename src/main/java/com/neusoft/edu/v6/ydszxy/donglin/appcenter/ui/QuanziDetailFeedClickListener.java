/*
 * Click handler for a whole entry in QuanziDetailMainActivity's feed list. It picks a target
 * screen from the entry's freshType and starts it with extras copied from the FeedItem captured at
 * construction. Picture uploads branch twice: first on whether the entry's userId equals the
 * current user's, then on whether circleId is non-empty. Together these choose the circle or plain
 * photo list and a tab_type of "my", "all" or "friends". "conversation" and "log" entries open
 * blog detail screens.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.social.FeedItem;

/**
 * 圈子详情页动态列表中一项所注册的点击事件
 */
final class QuanziDetailFeedClickListener implements View.OnClickListener {
    final QuanziDetailMainActivity activity;
    private final FeedItem feed;

    QuanziDetailFeedClickListener(final QuanziDetailMainActivity activity, final FeedItem feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public final void onClick(final View v) {
        // The literal comes first in equals, so a null freshType fails every test without
        // throwing. A type outside the checked strings leaves the click with no effect.
        if ("uploadPicture".equals(feed.freshType)) {
            // 		在用户的相册列表中，点击一个相册，将跳转到上传的照片列表画面
            if (activity.getCurrentUser().userId.equals(feed.userId)) {
                // 我的相册
                if (feed.circleId != null && !feed.circleId.equals("")) {
                    // 有圈子id则是 圈子里我的相册信息
                    Intent intent = new Intent();
                    // The current user's own album inside a circle gets tab_type "my". It also
                    // gets circle_id and get_user_type, the latter taken from the entry's
                    // circleType; the plain album branches omit both.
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
                    // The current user's own album outside a circle takes user_name from the
                    // activity's user rather than from the entry's userName, and sets no circle
                    // extras.
                    intent.setClass(activity.context, AlbumPhotoListActivity.class);
                    intent.putExtra("album_name", feed.title);
                    intent.putExtra("album_id", feed.appId);
                    intent.putExtra("user_name", activity.user.userFullname);
                    intent.putExtra("user_avater", feed.albumPhoto1);
                    intent.putExtra("tab_type", "my");
                    intent.putExtra("creator_id", feed.userId);
                    activity.startActivity(intent);
                }

            } else {

                // Example: with current user "a", an entry with userId "b" and circleId "c1" opens
                // the circle list with tab_type "all". The same entry with a null or empty
                // circleId falls to the plain list below with tab_type "friends".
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
                    // Another user's album outside a circle gets tab_type "friends" and no circle
                    // extras.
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
            // A "conversation" entry opens the circle blog detail, with the entry's appId sent as
            // resource_id along with its circle id and circleType. This branch and the "log"
            // branch start the screen through activity.context.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogDetailActivity.class);
            intent.putExtra("circle_id", feed.circleId);
            intent.putExtra("resource_id", feed.appId);
            intent.putExtra("get_user_type", feed.circleType);
            activity.context.startActivity(intent);
            return;
        } else if ("log".equals(feed.freshType)) {
            // A "log" entry opens the personal blog detail with only resource_id and creator_id,
            // and no circle extras.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogPersonalDetailActivity.class);
            intent.putExtra("resource_id", feed.appId);
            intent.putExtra("creator_id", feed.userId);
            activity.context.startActivity(intent);
            return;
        } else if ("activity".equals(feed.freshType)) {
            return;
        }
    }
}
