/*
 * Looks up the name text, check icon, bottom divider and selection background of one filter row so
 * the adapter can set them. All four lookups run once, in the constructor, against the row view
 * passed in.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FilterItemHolder {
    final FilterListAdapter2 adapter;
    public TextView nameView;
    public ImageView checkIcon;
    public ImageView backgroundView;
    public ImageView dividerView;

    public FilterItemHolder(FilterListAdapter2 filterlistadapter2, View view) {
        adapter = filterlistadapter2;
        nameView = (TextView)view.findViewById(R.id.txt_name);
        checkIcon = (ImageView)view.findViewById(R.id.img_choose);
        dividerView = (ImageView)view.findViewById(R.id.bottom_divide);
        backgroundView = (ImageView)view.findViewById(R.id.img_bg);
    }
}
