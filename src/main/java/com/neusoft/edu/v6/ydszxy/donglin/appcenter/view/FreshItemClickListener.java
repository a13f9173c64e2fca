/*
 * Forwards a row click to the adapter's FilterTabView with the position this listener was built
 * for, which selects that row.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class FreshItemClickListener implements View.OnClickListener {
	final FreshFilterAdapter adapter;
	private final int position;
	
	FreshItemClickListener(FreshFilterAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.tabView.selectAndNotify(position);
	}

}
