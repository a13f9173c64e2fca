/*
 * Keeps the picture and caption views of one banner row, plus the adapter that made it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class BannerHolder {
	public ImageView imageView;
	public TextView nameView;
	final BannerAdapter adapter;

	public BannerHolder(BannerAdapter base) {
		adapter = base;
	}
}
