/*
 * Opens the detail screen for a tapped app by passing the JSON text of the AppInfo at that list
 * position to the host activity. Nothing happens while the list is empty.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.app.AppInfo;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final ListViewFragment host;

	ItemClickListener(final ListViewFragment listViewFragment) {
		host = listViewFragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (host.list != null && host.list.size() > 0) {
			host.activity.showAppDetail(((AppInfo) host.list.get(position)).json.toString());
		}
	}
}
