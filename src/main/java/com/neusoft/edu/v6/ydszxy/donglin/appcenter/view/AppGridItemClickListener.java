/*
 * Item-click listener that AppGridView attaches to its list. It keeps the grid view as owner, and
 * its click callback has an empty body.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * app列表项监听器
 *
 */
final class AppGridItemClickListener implements AdapterView.OnItemClickListener {
	final AppGridView owner;

	AppGridItemClickListener(AppGridView appGridView) {
		this.owner = appGridView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
