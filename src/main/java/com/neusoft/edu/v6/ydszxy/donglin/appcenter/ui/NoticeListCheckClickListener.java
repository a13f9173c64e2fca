/*
 * Opens the notice list filter view only when the application object holds both messages and
 * notices.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeListCheckClickListener implements View.OnClickListener {
    final NoticeListActivity activity;

    NoticeListCheckClickListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {

	// Both lists must be non-null and non-empty. For example, 3 messages and 0 notices fail the
	// second test, so the click does nothing.
	if ((((MyApplication) activity.getApplication()).getMessages() != null && ((MyApplication) activity.getApplication()).getMessages().size() > 0)
		&& (((MyApplication) activity.getApplication()).getNotices() != null && ((MyApplication) activity.getApplication()).getNotices().size() > 0)) {
	    activity.showFilterView();
	}

    }

}
