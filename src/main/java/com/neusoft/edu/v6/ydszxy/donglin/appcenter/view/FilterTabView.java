/*
 * Marks a tapped fresh-filter row as selected and redraws the list, then posts an empty message
 * whose what field is that position after 100 ms.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.os.Handler;
import android.widget.RelativeLayout;

public final class FilterTabView extends RelativeLayout {
	public FreshFilterAdapter adapter;
	private Handler handler;

	protected final void selectAndNotify(int position) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		handler.sendEmptyMessageDelayed(position, 100L);
	}

	protected FilterTabView() {
		super(null);
	}
}
