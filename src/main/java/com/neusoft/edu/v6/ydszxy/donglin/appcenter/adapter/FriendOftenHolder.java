/*
 * Finds and keeps the avatar, name, department and frequent-contact marker views of one friend
 * row, so FriendOftenAdapter can fill and wire them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FriendOftenHolder
{
	public ImageView avatarView;
	public TextView nameView;
	public TextView deptView;
	public ImageView oftenView;

	public FriendOftenHolder(View base)
	{
		// A null view leaves every field null.
		if (base != null) {
			avatarView = (ImageView) base.findViewById(R.id.img_avatar);
			nameView = (TextView) base.findViewById(R.id.txt_name);
			deptView = (TextView) base.findViewById(R.id.txt_dep);
			oftenView = (ImageView) base.findViewById(R.id.img_is_often);
		}
	}
}
