/*
 * Item click handler for the menu on QuanziDetailMainActivity. It reads the AppItem at the clicked
 * position from the list given at construction and starts the screen whose label matches that
 * item's appName. Each branch passes the activity's quanziId as the circle id, plus its userType
 * as get_user_type, its circleType as CIRCLE_TYPE, or both. Labels are matched on exact Chinese
 * text in a fixed order, so an unknown label makes the click do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.social.AppItem;

import java.util.List;

final class QuanziDetailMenuItemListener implements AdapterView.OnItemClickListener {
    final QuanziDetailMainActivity activity;
    /**
     * This is a raw List whose elements are cast to AppItem on every click. It must hold AppItem
     * objects in the same order as the adapter that reports the click position; otherwise the
     * wrong screen opens or a ClassCastException is thrown.
     */
    private final List menuItems;

    QuanziDetailMenuItemListener(final QuanziDetailMainActivity activity, final List menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    /**
     * Every else-if repeats the lookup and cast, and the first matching label wins. appName must
     * be non-null, because equals is called on it.
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // 话题按钮
        if (((AppItem) menuItems.get((int) position)).appName.equals("话题")) {
            // The topic list is the one target that receives the circle under the key "circleId".
            // Every other branch uses "circle_id", so keep each key as it is when editing.
            Intent intent = new Intent();
            intent.setClass(activity.context, BlogListActivity.class);
            intent.putExtra("circleId", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 相册按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("相册")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, AlbumQuanziListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 公告按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("公告")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, QuanziNoticeListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 投票按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("投票")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, QuanziVoteListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 活动按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("活动")) {
            Intent intent = new Intent();
            intent.setClass(activity.context, QuanziActivitesListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 办公电话按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("办公电话")) {
            Intent intent = new Intent();
            // The office phone list is given CIRCLE_TYPE from the activity's circleType and,
            // unlike most branches, no get_user_type.
            intent.setClass(activity.context, QuanziOfficePhoneListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("CIRCLE_TYPE", activity.circleType);
            activity.startActivity(intent);
        }
        // 你问我答按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("你问我答")) {
            Intent intent = new Intent();
            // The question-and-answer list is the only target given both CIRCLE_TYPE and
            // get_user_type.
            intent.setClass(activity.context, QuanziQandAListActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("CIRCLE_TYPE", activity.circleType);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 成员按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("成员")) {
            Intent intent = new Intent();
            // The member list receives the same pair of extras as the topic, album, notice, vote
            // and activity branches: the circle id and get_user_type.
            intent.setClass(activity.context, QuanziMemberActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
        // 日程按钮
        else if (((AppItem) menuItems.get((int) position)).appName.equals("日程")) {
            Intent intent = new Intent();
            // The schedule screen is the last label checked, so an item matching none of the nine
            // labels falls through without starting anything.
            intent.setClass(activity.context, QuanziArrangeActivity.class);
            intent.putExtra("circle_id", activity.quanziId);
            intent.putExtra("get_user_type", activity.userType);
            activity.startActivity(intent);
        }
    }
}
