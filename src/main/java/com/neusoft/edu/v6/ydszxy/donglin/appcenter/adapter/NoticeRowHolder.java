/*
 * Looks up the title, time, icon and source views of a notice row by id and keeps the owning
 * PublicNoticeAdapter3. It has the same fields as NoticeItemHolder, but a different owner type.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class NoticeRowHolder
{
    TextView              titleView;
    TextView              timeView;
    ImageView             iconView;
    TextView              sourceView;
    final PublicNoticeAdapter3 owner;
    
    public NoticeRowHolder(PublicNoticeAdapter3 adapter, View view)
    {
        owner = adapter;
        // view must be non-null, since findViewById is called without a guard.
        titleView = (TextView) view.findViewById(R.id.title);
        timeView = (TextView) view.findViewById(R.id.tv_notice_time);
        iconView = (ImageView) view.findViewById(R.id.icon);
        sourceView = (TextView) view.findViewById(R.id.tv_notice_source);
    }
}
