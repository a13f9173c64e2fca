/*
 * Row view holder for the activity detail screen's list: it looks up a row's child views by id
 * once, so later binding can reuse them without repeated findViewById calls.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class ActivitiesViewHolder {

	final ActivitiesDetailActivity activity;
	ImageView avatarView;
	TextView nameView;
	RelativeLayout replyView;
	TextView infoView;
	TextView timeView;

	/**
	 * The given view must contain these ids, or the matching fields stay null.
	 */
	public ActivitiesViewHolder(ActivitiesDetailActivity activitiesDetailActivity, View view) {

		activity = activitiesDetailActivity;
		timeView = (TextView) view.findViewById(R.id.txt_time);
		avatarView = (ImageView) view.findViewById(R.id.img_avatar);
		nameView = (TextView) view.findViewById(R.id.txt_name);
		infoView = (TextView) view.findViewById(R.id.txt_info);
		replyView = (RelativeLayout) view.findViewById(R.id.img_reply);
	}
}
