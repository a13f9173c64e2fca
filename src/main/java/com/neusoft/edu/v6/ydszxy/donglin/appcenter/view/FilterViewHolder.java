/*
 * Caches the four views of one filter row: name text, radio icon, highlight background and bottom
 * divider. They are looked up once from the inflated row so FilterListAdapter.getView can set them
 * directly.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 筛选项界面视图容器
 */
public final class FilterViewHolder {
    /**
     * 名称
     */
    public TextView nameView;
    /**
     * 筛选符号
     */
    public ImageView chooseView;
    /**
     * 背景
     */
    public ImageView backgroundView;
    /**
     * 分割线
     */
    public ImageView dividerView;
    final FilterListAdapter owner;

    /**
     * The row must come from the filter-list item layout; an id that the layout lacks leaves its
     * field null.
     */
    public FilterViewHolder(FilterListAdapter owner, View v) {
        this.owner = owner;

        nameView = (TextView) v.findViewById(R.id.txt_name);
        chooseView = (ImageView) v.findViewById(R.id.img_choose);
        dividerView = (ImageView) v.findViewById(R.id.bottom_divide);
        backgroundView = (ImageView) v.findViewById(R.id.img_bg);
    }
}
