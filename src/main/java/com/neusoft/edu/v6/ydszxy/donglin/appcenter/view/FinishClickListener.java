package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * Passes the filter view's selections and tab to the activity, in the order hideFilterPanel
 * expects.
 */
final class FinishClickListener implements View.OnClickListener {
	private final ActivitiesFilterView filterView;
	
	
	FinishClickListener(ActivitiesFilterView view){
		this.filterView = view;
	}

	public final void onClick(View v) {
		filterView.activity.hideFilterPanel(filterView.primarySelection,
				filterView.secondarySelection,filterView.filterType,filterView.selectedTab);
	}

}
