/*
 * Click handler that opens the photo popup on the modify screen. The touch and back-key listeners
 * close it again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ActivitiesModifyRefreshClickListener implements View.OnClickListener {

	final ActivitiesModifyActivity activity;

	ActivitiesModifyRefreshClickListener(ActivitiesModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showPhotoPopup();
	}

}
