/*
 * Keeps the avatar, name, remark, lost-or-found icon and solved-marker views of one row, filled in
 * by LostMyAdapter.getView, plus that adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LostMyViewHolder
{
	final LostMyAdapter adapter;
	ImageView avatarView;
	TextView nameView;
	TextView authInfoView;
	ImageView lostIconView;
	TextView solveInfoView;
	LostMyViewHolder(LostMyAdapter adapter)
	{
		this.adapter = adapter;
	}
}
