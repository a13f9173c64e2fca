/*
 * Consumes long presses on Q&A list rows by returning true, so nothing else happens on a long
 * press.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class QandAListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final QandAListPageView parent;
	
	QandAListItemLongClickListener(QandAListPageView parent) {
		this.parent=parent;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View itemView, int position, long id) {
		return true;
	}
}
