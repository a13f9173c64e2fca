/*
 * Sends a tap on the friend detail screen's back button to the activity's onBackPressed, the same
 * path as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendDetailBackButtonListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;

    FriendDetailBackButtonListener(QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
