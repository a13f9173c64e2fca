/*
 * Backs a two-level list of channels. Each group is a ChannelItem whose children are its friends
 * when orderId is "999" and its circles otherwise. Group and child rows are inflated anew on every
 * call. Child rows get a QuanziChildClickListener on their background layout, which does the
 * opening, since isChildSelectable returns false. Every child-related method uses the same "999"
 * test, so the list it reads must match.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.net.model.ChannelItem;
import com.neusoft.edu.net.model.Circle;
import com.neusoft.edu.net.model.Friend;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

public final class QuanziExpandableAdapter extends BaseExpandableListAdapter
{
	List groups;
	Context context;
	public QuanziExpandableAdapter(Context context)
	{
		this.context = context;
		// Starts with an empty list so the counts work before setGroups. A later null list still
		// gives 0 groups, but getChildrenCount needs a real list.
		this.groups = new ArrayList();
	}
	
	public final void setGroups(List groups)
	{
		this.groups = groups;
		notifyDataSetChanged();
	}

	public final Object getChild(int groupPosition, int childPosition) {
		// A null or empty list gives null instead of a child.
		if (groups != null && groups.size() > 0) {
			if (((ChannelItem) groups.get(groupPosition)).orderId.equals("999")) {
				return ((ChannelItem) groups.get(groupPosition)).friends.get(childPosition);
			} else
				return ((ChannelItem) groups.get(groupPosition)).circles.get(childPosition);
		}
		return null;
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	public final View getChildView(int hasExpanse, final int groupPosition,
			boolean isLastChild, View itemView, ViewGroup parent) {
		// hasExpanse is used as the group index and groupPosition as the child index.
		View view = LayoutInflater.from(context).inflate(R.layout.quanzi_group_second_text_item, null, false);
		
		RelativeLayout re = ((RelativeLayout) view.findViewById(R.id.img_bg));
		ImageView  avatarview = ((ImageView) view.findViewById(R.id.img_avatar));
		TextView textView = ((TextView) view.findViewById(R.id.title_text));
		// INVISIBLE hides the avatar but keeps its space in the layout.
		avatarview.setVisibility(View.INVISIBLE);
		if (((ChannelItem) groups.get(hasExpanse)).orderId.equals("999")) {
			textView.setText(((Friend) ((ChannelItem) groups.get(hasExpanse)).friends.get(groupPosition)).userName);
		}
		else
		{
			textView.setText(((Circle) ((ChannelItem) groups.get(hasExpanse)).circles.get(groupPosition)).circleName);
		}
		// Taps are caught on the row background rather than through the list's child click.
		re.setOnClickListener(new QuanziChildClickListener(this, hasExpanse, groupPosition));
		
		return view;
	}

	public final int getChildrenCount(int hasExpanse)
	{
		if (((ChannelItem) groups.get(hasExpanse)).orderId.equals("999")) {
			return ((ChannelItem) groups.get(hasExpanse)).friends.size();
		}
		else
		{
			return ((ChannelItem) groups.get(hasExpanse)).circles.size();
		}
	}

	public final Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	public int getGroupCount()
	{
		return groups != null ? groups.size() : 0;
	}

	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public final View getGroupView(int hasExpanse, boolean isExpanded, View itemView,
			ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.quanzi_group_first_item, null, false);
		ImageView avartview = ((ImageView) view.findViewById(R.id.img_avatar));
		TextView textView = ((TextView) view.findViewById(R.id.title_text));
		if(isExpanded == false)
		{
			avartview.setBackgroundResource(R.drawable.ico_fold);
		}
		else
		{
			avartview.setBackgroundResource(R.drawable.ico_unfold);
		}
		textView.setText(((ChannelItem)groups.get(hasExpanse)).ethnicName);
		
		return view;
	}

	public boolean hasStableIds()
	{
		// Ids are positions, so they do not stay the same across setGroups.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return false;
	}
}
