/*
 * Finds and keeps the avatar, sender, title, content and time views of one message row, plus the
 * HTML image getter that MessageAdapter uses for that row's content.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class MessageHolder
{
	public ImageView avatarView;
	public TextView nameView;
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	public Html.ImageGetter imageGetter;
	
	public MessageHolder(View view)
	{
		if (view != null){
			avatarView = (ImageView) view.findViewById(R.id.icon);
			nameView = (TextView) view.findViewById(R.id.name);
			titleView = (TextView) view.findViewById(R.id.textview_title);
			contentView = (TextView) view.findViewById(R.id.textview_content);
			timeView = (TextView) view.findViewById(R.id.time);
			// The getter starts empty, and MessageAdapter creates it on first use; a null view
			// leaves every field null.
			imageGetter = null;
		}
	}
}
