/*
 * Keeps the avatar, name, photo count, album picture and author-info views of one row, filled in
 * by LostListAdapter.getView, plus that adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LostViewHolder
{
	final LostListAdapter adapter;
	ImageView avatarView;
	TextView nameView;
	TextView photoCountView;
	ImageView albumImageView;
	TextView authInfoView;
	LostViewHolder(LostListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
