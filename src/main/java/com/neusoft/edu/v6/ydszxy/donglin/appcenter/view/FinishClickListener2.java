/*
 * Closes the collect filter through its activity, passing the selected index that row clicks and
 * the first tab keep up to date.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	private final CollectFilterView filterView;
	
	FinishClickListener2(CollectFilterView view){
		this.filterView = view;
	}

	public final void onClick(View v) {
		filterView.activity.closeFilterFromView(filterView.selectedIndex);
	}

}
