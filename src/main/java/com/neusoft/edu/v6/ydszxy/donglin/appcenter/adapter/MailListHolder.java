package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class MailListHolder {
	final MailListAdapter adapter;
	public TextView nameView;
	public TextView timeView;
	public TextView descView;
	public ImageView lockView;

	/**
	 * The ids must exist in office_mail_list_item, since findViewById returns null for any it
	 * cannot find.
	 */
	public MailListHolder(MailListAdapter adapter, View convertView) {
		this.adapter = adapter;
		nameView = (TextView) convertView.findViewById(R.id.txt_name);
		timeView = (TextView) convertView.findViewById(R.id.txt_time);
		descView = (TextView) convertView.findViewById(R.id.txt_des);
		lockView = (ImageView) convertView.findViewById(R.id.img_lock);
	}
}
