/*
 * Holds one calendar row's name, description and delete button views. CalendarListAdapter assigns
 * these fields after inflating the row, since the constructor only records the adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 日历列表项目视图管理类
 * 
 */
final class CalendarViewHolder {

    /**
     * 列表名
     */
    TextView nameView;

    /**
     * 列表描述
     */
    TextView descView;

    /**
     * 删除按钮
     */
    Button deleteButton;

    /**
     * 记载的适配器
     */
    final CalendarListAdapter adapter;

    /**
     * 构造函数
     * 
     * @param adapter
     *            适配器
     */
    CalendarViewHolder(CalendarListAdapter adapter) {
        this.adapter = adapter;
    }
}
