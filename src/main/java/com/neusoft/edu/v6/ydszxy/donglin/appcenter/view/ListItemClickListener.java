/*
 * Row-tap listener that RefreshListLayout sets on its list. Its handler takes no action, so
 * tapping a row changes nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final RefreshListLayout layout;

    ListItemClickListener(RefreshListLayout refreshListLayout) {
        layout = refreshListLayout;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
    }
}
