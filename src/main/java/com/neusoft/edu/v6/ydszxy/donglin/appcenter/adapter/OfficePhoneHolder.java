/*
 * Collects the avatar, name, phone, remark and arrow views of one office phone row for
 * OfficePhoneAdapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class OfficePhoneHolder {
	public ImageView avatarView;
	public TextView nameView;
	public TextView depView;
	public TextView psView;
	public ImageView arrowView;

	public OfficePhoneHolder(View convertView) {
		// With a null view every field stays null, and callers must not dereference them.
		if (convertView != null) {
			avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
			nameView = (TextView) convertView.findViewById(R.id.txt_name);
			depView = (TextView) convertView.findViewById(R.id.txt_dep);
			psView = (TextView) convertView.findViewById(R.id.txt_ps);
			arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
		}
	}
}
