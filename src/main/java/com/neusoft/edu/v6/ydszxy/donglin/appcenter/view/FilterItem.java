/*
 * Plain holder for one filter option's display name, which starts empty, plus the filter view it
 * belongs to.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

/**
 * 筛选项
 */
public final class FilterItem {
    /**
     * 名称
     */
    public String name;
    final NoticeFilterView owner;

    public FilterItem(NoticeFilterView owner) {
        this.owner = owner;
        this.name = "";
    }
}
