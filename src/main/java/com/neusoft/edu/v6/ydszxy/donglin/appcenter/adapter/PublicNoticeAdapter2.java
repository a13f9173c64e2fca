/*
 * Supplies list rows for ShareInfo items, each showing a fixed icon, a title, a type label and a
 * share-count line. setItems swaps the backing list and refreshes the list. getView inflates a new
 * row on every call and fills it through a PublicNoticeViewHolder. The context must be an
 * Activity, because its layout inflater is used.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.share.ShareInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

import java.util.List;

public final class PublicNoticeAdapter2 extends BaseAdapter
{
  /**
   * Held by reference from setItems, and null until then.
   */
  private List items;
  private Context context;

  public PublicNoticeAdapter2(Context paramContext)
  {
    this.context = paramContext;
  }

  public final void setItems(List paramList)
  {
    this.items = paramList;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    // A null or empty list gives zero rows.
    if ((this.items != null) && (this.items.size() > 0))
    	return this.items.size();
    return 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    // paramView is not reused while there are items, so every row is freshly inflated. With no
    // items, the passed view is returned unchanged.
    if ((this.items != null) && (this.items.size() > 0))
    {
      localView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.publicnotice_list_item, null);
      PublicNoticeViewHolder localViewHolder = new PublicNoticeViewHolder(this, localView);
      localView.setTag(localViewHolder);
      ShareInfo localShareInfo = (ShareInfo)this.items.get(paramInt);

      // Every row gets the same icon, whatever the share type.
      localViewHolder.iconView.setImageResource(R.drawable.uum_header);
      // The type code picks the label in timeView: 0 link, 1 video, 2 music, 3 Flash, 4 日志, 5
      // photo, 6 notice, 7 forum. A null type or any other code leaves the layout's own text.
      if ((localShareInfo.type != null) && (localShareInfo.type.equals("0")))
        localViewHolder.timeView.setText("类型：链接");
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("1")))
        localViewHolder.timeView.setText("类型：视频");
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("2")))
        localViewHolder.timeView.setText(new StringBuilder().append("类型：").append("音乐").toString());
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("3")))
        localViewHolder.timeView.setText(new StringBuilder().append("类型：").append("Flash").toString());
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("4")))
        localViewHolder.timeView.setText(new StringBuilder().append("类型：").append("日志").toString());
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("5")))
        localViewHolder.timeView.setText(new StringBuilder().append("类型：").append("照片").toString());
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("6")))
        localViewHolder.timeView.setText(new StringBuilder().append("类型：").append("通知").toString());
      else if ((localShareInfo.type != null) && (localShareInfo.type.equals("7")))
        localViewHolder.timeView.setText("类型：论坛");
      
      localViewHolder.titleView.setText(localShareInfo.title);
      // The share count is built as a labelled string first, and that string is then passed
      // through CommonUtil.formatRelativeTime.
      localViewHolder.sourceView.setText(CommonUtil.formatRelativeTime("分享次数：" +  localShareInfo.shareTimes));
      // timeView is made visible for every row, whether or not a type label was set.
      localViewHolder.timeView.setVisibility(View.VISIBLE);
    }
    else{
    	localView = paramView;
    }

    return localView;
  }
}
