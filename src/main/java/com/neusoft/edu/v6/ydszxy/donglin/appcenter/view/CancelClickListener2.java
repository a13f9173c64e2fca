/*
 * Closes the collect filter through its activity, passing the fixed value -100 where
 * FinishClickListener2 passes the selected index.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
	private final CollectFilterView filterView;
	
	CancelClickListener2(CollectFilterView view){
		this.filterView = view;
	}

	public final void onClick(View v) {
		filterView.activity.closeFilterFromView(-100);
	}

}
