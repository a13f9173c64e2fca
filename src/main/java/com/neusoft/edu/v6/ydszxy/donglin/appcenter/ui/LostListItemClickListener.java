/*
 * Item click handler that ignores every click. Its field, though named activity, holds the
 * LostInfoListView that created it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class LostListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LostInfoListView activity;

    LostListItemClickListener(LostInfoListView listView) {
        activity = listView;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }
}
