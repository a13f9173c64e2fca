/*
 * Supplies rows for the activity filter list. Each row shows a FilterItem2 label, a radio icon and
 * a background that marks the row at selectedIndex. The tab listeners set selectedIndex and then
 * swap the list through setItems. A tapped row reports its position back to the owning
 * ActivitiesFilterView.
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

public final class FilterListAdapter2 extends BaseAdapter {
    final ActivitiesFilterView owner;
    private Context context;
    private List items;
    /**
     * Index of the row drawn as selected. It is read only in getView, so a change appears on the
     * next redraw, such as the one setItems triggers.
     */
    public int selectedIndex;

    public FilterListAdapter2(ActivitiesFilterView activitiesFilterView, Context context1) {
        selectedIndex = 0;
        items = new ArrayList();
        owner = activitiesFilterView;
        context = context1;
    }

    public final void setItems(List list) {
        items = list;
        // Redraws the list so the new items and the current selectedIndex take effect.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list passed to setItems gives zero rows instead of an exception here.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call and the recycled view is ignored, so the holder and
        // click listener are built afresh for position i.
        View view1 = ((Activity)context).getLayoutInflater().inflate(R.layout.activities_filterlist_item, viewgroup, false);
        FilterItemHolder filteritemholder = new FilterItemHolder(this, view1);
        view1.setTag(filteritemholder);
        FilterItem2 filteritem = (FilterItem2)items.get(i);
        // With selectedIndex 2, only row 2 gets the selected radio icon and a visible background;
        // the other rows get the normal icon and a GONE background.
        if (selectedIndex == i) {
            filteritemholder.checkIcon.setImageResource(R.drawable.radio_selected);
            filteritemholder.backgroundView.setVisibility(View.VISIBLE);
        } else {
            filteritemholder.checkIcon.setImageResource(R.drawable.radio_normal);
            filteritemholder.backgroundView.setVisibility(View.GONE);
        }
        filteritemholder.nameView.setText(filteritem.label);
        view1.setOnClickListener(new FilterItemClickListener2(this, i));
        filteritemholder.dividerView.setVisibility(View.VISIBLE);
        return view1;
    }
}
