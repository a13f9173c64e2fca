/*
 * Passes a row click to the owning CollectFilterView's setSelectedIndex with this row's position.
 * That call ignores it while selection is disabled.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class TypeItemClickListener implements View.OnClickListener {
	final CollectTypeAdapter adapter;
	private final int position;
	
	TypeItemClickListener(CollectTypeAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.filterView.setSelectedIndex(position);
	}

}
