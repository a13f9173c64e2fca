/*
 * List adapter for the notice filter options. It draws FilterItem rows, marks the row at
 * selectedIndex with the selected radio icon and a visible background, and gives each row a
 * listener that reports its position back to NoticeFilterView. The tab listeners set selectedIndex
 * and then call setItems, whose notifyDataSetChanged redraws the rows with the new selection.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项列表适配器
 */
public final class FilterListAdapter extends BaseAdapter {
    /**
     * Row position drawn as selected; it is not checked against the list size, so an out-of-range
     * value marks no row.
     */
    public int selectedIndex = 0;
    final NoticeFilterView owner;
    private List items = new ArrayList();
    private Context context;

    public FilterListAdapter(NoticeFilterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty here, but getItem and getView still need a non-null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from the layout instead of reusing convertView, so each row
        // gets its own holder and a listener bound to its current position.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.activities_filterlist_item, parent, false);
        FilterViewHolder h = new FilterViewHolder(this, convertView);
        convertView.setTag(h);

        FilterItem item = (FilterItem) items.get(position);

        if (selectedIndex == position) {
            h.chooseView.setImageResource(R.drawable.radio_selected);
            h.backgroundView.setVisibility(View.VISIBLE);
        } else {
            h.chooseView.setImageResource(R.drawable.radio_normal);
            h.backgroundView.setVisibility(View.GONE);
        }

        h.nameView.setText(item.name);

        // The listener captures this row's position, which is what FilterItemClickListener reports
        // on tap.
        convertView.setOnClickListener(new FilterItemClickListener(this, position));

        h.dividerView.setVisibility(View.VISIBLE);

        return convertView;
    }
}
