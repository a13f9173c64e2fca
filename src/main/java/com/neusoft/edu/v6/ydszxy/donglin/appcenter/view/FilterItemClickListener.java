/*
 * Click handler bound to one row of FilterListAdapter; it keeps the row position from creation and
 * passes it to the adapter owner's setFilterIndex when tapped.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

/**
 * 筛选项点击监听
 */
final class FilterItemClickListener implements View.OnClickListener {
    final FilterListAdapter adapter;

    private final int position;

    FilterItemClickListener(FilterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.setFilterIndex(position);
    }
}
