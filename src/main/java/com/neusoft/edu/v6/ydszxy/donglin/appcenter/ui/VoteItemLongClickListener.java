/*
 * Long-press listener for vote list items that does nothing but return true, marking every long
 * press as handled, so no item click fires after it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * @name VoteListPage
 * @description 长按Item项事件
 */
final class VoteItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {

	final VoteListPage listPage;

	VoteItemLongClickListener(VoteListPage listPage) {
		this.listPage = listPage;
	}

	public final boolean onItemLongClick(AdapterView adapterView, View view, int i,
			long l) {
		return true;
	}

}
