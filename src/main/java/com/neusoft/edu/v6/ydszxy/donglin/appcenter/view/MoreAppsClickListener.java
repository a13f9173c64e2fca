/*
 * Handles taps on the MoreAppsView grid. Only the final cell, which MoreAppsView appends after the
 * stored apps, does anything: it opens the activity's app list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

final class MoreAppsClickListener implements AdapterView.OnItemClickListener{
	
	final MoreAppsView owner;
	
	MoreAppsClickListener(MoreAppsView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		
		// the last item is the app center entry
		if (i == owner.apps.size() - 1) {
			NewHomeActivity activity = owner.activity;
			String userId = owner.user.userId;
			activity.showAppList();
		}
		
	}

}
