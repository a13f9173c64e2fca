/*
 * On a long press, shows a toast through the list view's activity and returns true. This consumes
 * the press, so no item click follows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class LostListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final LostInfoListView activity;

    LostListItemLongClickListener(LostInfoListView listView) {
        activity = listView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        // Duration 1 equals Toast.LENGTH_LONG. Nothing is removed from the list.
        Toast.makeText(activity.activity, "want to delete this item", 1).show();
        return true;
    }
}
