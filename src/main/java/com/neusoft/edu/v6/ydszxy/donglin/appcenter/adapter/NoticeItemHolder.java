/*
 * Caches the title, time, icon and source views of a publicnotice_list_item row for
 * NoticeListAdapter, and keeps a reference to that adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class NoticeItemHolder
{
    TextView              titleView;
    TextView              timeView;
    ImageView             iconView;
    TextView              sourceView;
    final NoticeListAdapter owner;

    public NoticeItemHolder(NoticeListAdapter adapter, View view)
    {
        owner = adapter;
        // There is no null check here, so a null view throws NullPointerException.
        titleView = (TextView) view.findViewById(R.id.title);
        timeView = (TextView) view.findViewById(R.id.tv_notice_time);
        iconView = (ImageView) view.findViewById(R.id.icon);
        sourceView = (TextView) view.findViewById(R.id.tv_notice_source);
    }
}
