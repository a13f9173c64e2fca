/*
 * Opens the detail view for a tapped row. The position indexes the owner's items list, and that
 * item's JSON text is passed to the activity's showAppDetail.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.app.AppInfo;

/**
 * app列表项监听器
 *
 */
final class AppListItemClickListener implements AdapterView.OnItemClickListener {
	final AppListView owner;

	AppListItemClickListener(AppListView appListView) {
		this.owner = appListView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Nothing happens when the list is null or empty.
		if (owner.items != null && owner.items.size() > 0) {
			AppInfo info = owner.items.get(position);
			owner.activity.showAppDetail(info.json.toString());
		}
	}
}
