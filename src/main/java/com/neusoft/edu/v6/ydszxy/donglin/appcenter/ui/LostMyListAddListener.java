/*
 * Opens the form for posting a new lost-and-found entry and waits for its result.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class LostMyListAddListener implements android.view.View.OnClickListener {
    final LostMyListActivity activity;

    LostMyListAddListener(LostMyListActivity lostMyListActivity) {
        activity = lostMyListActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PostLostInfoActivity.class);
        // Request code 10001 is the same one used when opening an item's detail from the list.
        activity.startActivityForResult(intent,10001);
    }
}
