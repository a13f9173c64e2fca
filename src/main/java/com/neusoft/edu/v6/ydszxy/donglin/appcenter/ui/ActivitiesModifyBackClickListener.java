/*
 * Click handler for the back control on the modify-activity screen. It acts like the system back
 * key by calling onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesModifyBackClickListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyBackClickListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}

}
