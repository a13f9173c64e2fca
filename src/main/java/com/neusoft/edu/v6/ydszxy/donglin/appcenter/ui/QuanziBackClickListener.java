/*
 * Makes a tap on the attached view act like the back key on the circle activity list screen.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziBackClickListener implements View.OnClickListener {
	final QuanziActivitesListActivity activity;
	
	QuanziBackClickListener(QuanziActivitesListActivity qquanziactivitelistactivity) {
	    activity=qquanziactivitelistactivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
