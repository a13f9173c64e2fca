/*
 * Click listener for the welcome pager's last page: when the welcome activity's source is "Splash"
 * it goes on to login, otherwise it just finishes the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class WelcomeEnterClickListener implements android.view.View.OnClickListener {

	final WelcomePagerAdapter pagerAdapter;

	WelcomeEnterClickListener(WelcomePagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	public final void onClick(View view) {
		if (pagerAdapter.activity.source.equals("Splash")) {
			pagerAdapter.activity.goToLogin();
		} else {
			pagerAdapter.activity.finish();
		}
	}

}
