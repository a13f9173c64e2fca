/*
 * Handles a click on NewHomeActivity's school page: it closes the overlay when one is shown and
 * otherwise goes to my apps, working directly on the activity's fields.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class SchoolBackListener implements View.OnClickListener {
    final NewHomeActivity activity;

    SchoolBackListener(NewHomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	// While the overlay is shown, a tap only closes it and restores the buttons. The school view
	// stays.
	if (activity.overlayShown) {
	    activity.composer.collapse();
	    activity.contentLayout.removeView(activity.overlayView);
	    activity.freshButton.setEnabled(true);
	    activity.noticeButton.setEnabled(true);
	    activity.arrangeButton.setEnabled(true);
	    activity.moreButton.setEnabled(true);
	    // Clears overlayShown, so the next tap takes the other branch.
	    NewHomeActivity.clearOverlayFlag(activity);
	} else {
	    // Goes where the back key goes from schoolPage. The school view is only hidden, and
	    // showSchool reuses it.
	    activity.showMyApps();
	}
    }

}
