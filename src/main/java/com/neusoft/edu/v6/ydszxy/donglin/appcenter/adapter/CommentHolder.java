/*
 * Looks up the views of one reply row once, so QandaAdapter can fill them through fields instead
 * of repeated findViewById calls.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class CommentHolder {
	final QandaAdapter adapter;
	TextView timeView;
	ImageView avatarView;
	TextView nameView;
	TextView infoView;
	RelativeLayout replyView;

	public CommentHolder(QandaAdapter adapter, View convertView) {
		this.adapter = adapter;
		timeView = (TextView) convertView.findViewById(R.id.txt_time);
		avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
		nameView = (TextView) convertView.findViewById(R.id.txt_name);
		infoView = (TextView) convertView.findViewById(R.id.txt_info);
		// The cast has to match the view type declared in the layout for this id; a mismatch
		// throws ClassCastException when the row is built.
		replyView = (RelativeLayout) convertView.findViewById(R.id.img_reply);
	}
}
