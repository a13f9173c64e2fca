/*
 * Holds the title, subtitle, icon and button views of one OaAdapter row, together with the adapter
 * that owns it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	TextView titleView;
	Button button;
	ImageView iconView;
	TextView subtitleView;
	final OaAdapter adapter;
	
	ListItemHolder(OaAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; this only delegates to the one-argument constructor.
	 */
	ListItemHolder(OaAdapter adapter,
			byte b) {
		this(adapter);
	}
}
