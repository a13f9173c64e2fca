/*
 * Item click handler for OaListView rows; its body is empty, so tapping a row has no effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class OaListItemClickListener implements AdapterView.OnItemClickListener {
    final OaListView page;

    OaListItemClickListener(OaListView activity) {
        this.page = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    }
}
