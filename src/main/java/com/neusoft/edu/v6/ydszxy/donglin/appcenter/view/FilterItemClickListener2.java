/*
 * Forwards a tap on a filter row to the owning ActivitiesFilterView's selectItem. It passes the
 * row position captured when the adapter built the row.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class FilterItemClickListener2 implements View.OnClickListener {
    final FilterListAdapter2 adapter;
    private final int position;

    FilterItemClickListener2(FilterListAdapter2 filterlistadapter2, int i) {
        adapter = filterlistadapter2;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.owner.selectItem(position);
    }
}
