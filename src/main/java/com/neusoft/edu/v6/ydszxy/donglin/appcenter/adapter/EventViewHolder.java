/*
 * Looks up the title and time text views of one arrange_list_item row so ArrangeAdapter can fill
 * them.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class EventViewHolder {
	/** 本类的适配器 */
	final ArrangeAdapter adapter;
	/**标题 */
	public TextView titleView;
	/** 时间 */
	public TextView timeView;

	public EventViewHolder(ArrangeAdapter adapter, View convertView) {
		super();
		this.adapter = adapter;
		titleView = (TextView) convertView.findViewById(R.id.txt_title);
		timeView = (TextView) convertView.findViewById(R.id.txt_time);
	}
}
