/*
 * Caches the time, avatar, name, info and reply child views of a row view. They are found by id
 * once in the constructor, so they need not be looked up again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QuanziDetailViewHolder {
    final QuanziActivitiesDetailActivity activity;
    ImageView avatarView;
    TextView infoView;
    TextView nameView;
    RelativeLayout replyView;
    TextView timeView;

    /**
     * The passed view must contain these ids, because findViewById returns null for a missing one
     * and the cast keeps that null.
     */
    public QuanziDetailViewHolder(QuanziActivitiesDetailActivity detailActivity, View view) {
        activity = detailActivity;
        timeView = (TextView) view.findViewById(R.id.txt_time);
        avatarView = (ImageView) view.findViewById(R.id.img_avatar);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        infoView = (TextView) view.findViewById(R.id.txt_info);
        replyView = (RelativeLayout) view.findViewById(R.id.img_reply);
    }
}
