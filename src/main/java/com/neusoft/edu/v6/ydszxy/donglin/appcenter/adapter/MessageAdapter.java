/*
 * Lists messages with the sender, title, relative send time and avatar. setItems swaps in the list
 * and refreshes the view. getView inflates a new message_list_item row on each call, stores a
 * MessageHolder as its tag and fills it. The body is still parsed as HTML with an HtmlImageGetter
 * and then hidden, so only the title line shows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.message.MessageDetail;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.image.HtmlImageGetter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.List;

public final class MessageAdapter extends BaseAdapter
{
	private Context context;
	
	private List items;

	public MessageAdapter(Context context)
	{
		this.context = context;
	}

	public final void setItems(List items)
	{
		this.items = items;
		notifyDataSetChanged();
	}
	
	public final int getCount()
	{
		return (items == null || items.size() <= 0) ? 0 : items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		// The id is the row position.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (items != null && items.size() > 0) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.message_list_item, parent, false);
			MessageHolder tag = new MessageHolder(convertView);
			convertView.setTag(tag);

			MessageDetail message = (MessageDetail) items.get(position);
			tag.nameView.setText(message.senderName);
			tag.titleView.setText(message.title);
			tag.titleView.setVisibility(View.VISIBLE);
			// The holder is new on every call, so its getter is always null here and a fresh
			// HtmlImageGetter is made for each row.
			if (tag.imageGetter == null)
				tag.imageGetter = new HtmlImageGetter(context, this);
			tag.contentView.setText(Html.fromHtml(message.content, tag.imageGetter, null));
			tag.contentView.setVisibility(View.GONE);
			tag.timeView.setText(CommonUtil.formatRelativeTime(message.sendTime));
			
			// head_icon is set first. A missing photo key, whether empty or "null", keeps it;
			// otherwise the small image cache loads the photo.
			tag.avatarView.setImageResource(R.drawable.head_icon);
			if (message.photoName == null || message.photoName.equals("") || message.photoName.equals("null"))
				tag.avatarView.setImageResource(R.drawable.head_icon);
			else {
				((MyApplication) ((Activity) context).getApplication()).getSmallImageCache().loadImage(message.photoName,
						tag.avatarView, R.drawable.head_icon);
			}
		}
		return convertView;
	}
}
