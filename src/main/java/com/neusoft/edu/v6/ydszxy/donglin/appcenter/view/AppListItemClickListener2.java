/*
 * Item-click listener attached to the AppListView2 list; its onItemClick body is empty, so tapping
 * a row triggers nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class AppListItemClickListener2 implements AdapterView.OnItemClickListener {
    final AppListView2 owner;

    AppListItemClickListener2(AppListView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

    }
}
