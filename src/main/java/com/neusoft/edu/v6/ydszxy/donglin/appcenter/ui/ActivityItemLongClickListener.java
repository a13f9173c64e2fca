/*
 * Long-press handler for activity list items. It only returns true, which consumes the long press
 * so nothing else handles it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class ActivityItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ActivitiesListPage page;

	ActivityItemLongClickListener(ActivitiesListPage page) {
		this.page = page;
	}

	@Override
	public final boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		return true;
	}

}
