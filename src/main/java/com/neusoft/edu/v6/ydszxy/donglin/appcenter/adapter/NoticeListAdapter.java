/*
 * Adapter that shows CollectionItem entries as publicnotice_list_item rows with a fixed icon, a
 * type label, the title and a relative time from CommonUtil.formatRelativeTime. setItems replaces
 * the list and refreshes it. getView inflates a new row and NoticeItemHolder on every call.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.collection.CollectionItem;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

import java.util.List;

public final class NoticeListAdapter extends BaseAdapter
{
    private Context                                context;
    /**
     * Raw list of CollectionItem objects; it stays null until setItems, and getCount and getView
     * guard against that.
     */
    private List items;
    
    public NoticeListAdapter(Context context)
    {
      this.context = context;
    }
    
    public final void setItems(List items)
    {
        this.items = items;
        // 通知数据已经改变
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount()
    {
        // 如果items为空,或者集合长度为0，则返回0
        if (items == null || items.size() <= 0) return 0;
        // 如果有数据，则返回集合长度
        return items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Reached only when there are no items; it returns the caller's convertView.
        if (items == null || items.size() <= 0) { return convertView; }
        LayoutInflater lf = ((Activity) context).getLayoutInflater();
        // The row is inflated without a parent, so its root layout parameters from XML are not
        // applied against the list.
        View view = lf.inflate(R.layout.publicnotice_list_item, null);
        NoticeItemHolder viewHolder = new NoticeItemHolder(this, view);
        view.setTag(viewHolder);
        CollectionItem collectionItem = (CollectionItem)items.get(position);
        viewHolder.iconView.setImageResource(R.drawable.uum_header);
        // type is a digit string from "0" to "7", each mapped to a fixed label, so "5" gives
        // 类型：照片. A null or any other value sets no text, so the row keeps the layout's default
        // source text.
        if(collectionItem.type != null&&collectionItem.type.equals("0")){
        	viewHolder.sourceView.setText("类型：链接");
		}else if(collectionItem.type != null&&collectionItem.type.equals("1")){
        	viewHolder.sourceView.setText("类型：视频");
        }else if(collectionItem.type != null&&collectionItem.type.equals("2")){
        	viewHolder.sourceView.setText("类型：音乐");
        }else if(collectionItem.type != null&&collectionItem.type.equals("3")){
        	viewHolder.sourceView.setText("类型：Flash");
        }else if(collectionItem.type != null&&collectionItem.type.equals("4")){
        	viewHolder.sourceView.setText("类型：日志");
        }else if(collectionItem.type != null&&collectionItem.type.equals("5")){
        	viewHolder.sourceView.setText("类型：照片");
        }else if(collectionItem.type != null&&collectionItem.type.equals("6")){
        	viewHolder.sourceView.setText("类型：通知");
        }else if(collectionItem.type != null&&collectionItem.type.equals("7")){
        	viewHolder.sourceView.setText("类型：论坛");
        }
        // collectionTime is passed to CommonUtil.formatRelativeTime unchanged, and that method
        // decides the output format.
        viewHolder.titleView.setText(collectionItem.title);
        viewHolder.timeView.setText(CommonUtil.formatRelativeTime(collectionItem.collectionTime));
       
        return view;
    }
}
