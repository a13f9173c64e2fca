/*
 * Long presses on the MoreAppsView grid do nothing; returning false reports the event as not
 * consumed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class MoreAppsLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final MoreAppsView owner;
	
	MoreAppsLongClickListener(MoreAppsView owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long l) {
		return false;
	}

}
