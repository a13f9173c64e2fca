/*
 * Forwards a back-control tap on the friend detail screen to onBackPressed, so it behaves exactly
 * like pressing system back.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class FriendDetailBackClickListener implements View.OnClickListener {
    final QuanziDetailFriendActivity activity;

    FriendDetailBackClickListener(QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
