/*
 * Caches the title, type label, icon and share-count views of one publicnotice_list_item row.
 * PublicNoticeAdapter2 creates one for each row it inflates and fills it right away.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class PublicNoticeViewHolder
{
  final PublicNoticeAdapter2 adapter;
  TextView titleView;
  TextView timeView;
  ImageView iconView;
  TextView sourceView;

  public PublicNoticeViewHolder(PublicNoticeAdapter2 adapter, View paramView)
  {
    this.adapter = adapter;
    this.titleView = ((TextView)paramView.findViewById(R.id.title));
    this.timeView = ((TextView)paramView.findViewById(R.id.tv_notice_time));
    this.iconView = ((ImageView)paramView.findViewById(R.id.icon));
    this.sourceView = ((TextView)paramView.findViewById(R.id.tv_notice_source));
  }
}
