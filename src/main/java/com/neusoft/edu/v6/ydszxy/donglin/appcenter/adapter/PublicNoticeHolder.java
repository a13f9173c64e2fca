/*
 * Caches the title, time, icon and source views of one notice row and keeps a link back to the
 * adapter that built it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class PublicNoticeHolder {
	final PublicNoticeAdapter adapter;
	TextView titleView;
	TextView timeView;
	ImageView iconView;
	TextView sourceView;

	public PublicNoticeHolder(PublicNoticeAdapter adapter, View convertView) {
		this.adapter = adapter;
		titleView = (TextView) convertView.findViewById(R.id.title);
		timeView = (TextView) convertView.findViewById(R.id.tv_notice_time);
		iconView = (ImageView) convertView.findViewById(R.id.icon);
		sourceView = (TextView) convertView.findViewById(R.id.tv_notice_source);
	}
}
