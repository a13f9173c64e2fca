/*
 * Item listener bound to the friend detail activity; onItemClick ignores the clicked row, view and
 * id and changes no state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final QuanziDetailFriendActivity activity;

    FriendItemClickListener(QuanziDetailFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
