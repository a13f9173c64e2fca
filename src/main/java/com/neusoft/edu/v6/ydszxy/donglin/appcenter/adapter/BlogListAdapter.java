/*
 * Supplies list rows for BlogDetail items, each showing a title, a view count and a relative
 * creation time. It works like the talk list adapter but casts items to BlogDetail. Rows are
 * recycled, with their views cached in a BlogListViewHolder tag. The context must be an Activity,
 * because getView uses its layout inflater.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.a.talk.BlogDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

import java.util.List;

public final class BlogListAdapter extends BaseAdapter
{
  /**
   * The caller's list is stored as given. It is null until setItems is called.
   */
  private List items;
  private Context context;

  public BlogListAdapter(Context paramContext)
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
    // A null or empty list makes the list show no rows at all.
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
    if ((this.items != null) && (this.items.size() > 0))
    {
      BlogListViewHolder localViewHolder;
      // The holder is created only for a newly inflated view. A recycled view gets its holder back
      // from the tag.
      if (paramView == null)
      {
        paramView = ((Activity)this.context).getLayoutInflater().inflate(R.layout.blog_list_item, null);
        localViewHolder = new BlogListViewHolder(this, paramView);
        paramView.setTag(localViewHolder);
      }
      else
      {
        localViewHolder = (BlogListViewHolder)paramView.getTag();
      }
      BlogDetail localBlogDetail = (BlogDetail)this.items.get(paramInt);
      localViewHolder.nameView.setText(localBlogDetail.title);
      // A null count, an empty count or the text null is shown as zero viewers. Any other value is
      // shown as is, for example 5 becomes 共5人看过.
      if ((localBlogDetail.viewCount == null) || (localBlogDetail.viewCount.equals("")) || (localBlogDetail.viewCount.equals("null")))
        localViewHolder.commentView.setText("共0人看过");
      else
        localViewHolder.commentView.setText("共" + localBlogDetail.viewCount + "人看过");
      localViewHolder.descView.setText(CommonUtil.formatRelativeTime(localBlogDetail.createTime));
    }
    return paramView;
  }
}
