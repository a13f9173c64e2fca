/*
 * Finds the checkbox, name, department and avatar views of one recipient row for
 * MailContactAdapter to fill.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class MailContactHolder {
	CheckBox checkBox;
	TextView nameView;
	TextView depView;
	private ImageView avatarView;

	/**
	 * findViewById returns null for an id absent from the inflated layout, which would leave that
	 * field null.
	 */
	public MailContactHolder(View v) {
		checkBox = (CheckBox) v.findViewById(R.id.officeMail_list_checkbox);
		nameView = (TextView) v.findViewById(R.id.officeMail_list_name_tv);
		depView = (TextView) v.findViewById(R.id.txt_dep);
		avatarView = (ImageView) v.findViewById(R.id.img_avatar);
	}

}
