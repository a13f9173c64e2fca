/*
 * Looks up the four child views of one collect filter row once, so CollectTypeAdapter.getView can
 * set the name, radio image, divider and selection background directly. Each holder also keeps the
 * adapter that created it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class TypeViewHolder {
	final CollectTypeAdapter adapter;

	public TypeViewHolder(CollectTypeAdapter adapter, View view) {
		
		this.adapter = adapter;
		
		nameText = (TextView) view.findViewById(R.id.txt_name);
		checkImage = (ImageView) view.findViewById(R.id.img_choose);
		dividerImage = (ImageView) view.findViewById(R.id.bottom_divide);
		bgImage = (ImageView) view.findViewById(R.id.img_bg);
	}
	public TextView nameText;
	public ImageView checkImage;
	public ImageView dividerImage;
	public ImageView bgImage;
}
