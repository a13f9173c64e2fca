/*
 * Feeds LostGoodsTypeView's groups and children lists to an expandable list as plain TextViews.
 * Group labels come from typeView.groups, and child labels from typeView.children, a list of
 * string lists indexed by group. The child at selectedGroup/selectedChild is drawn darker and
 * larger than the rest; LostGoodsChildClickListener sets those positions before it calls
 * notifyDataSetChanged. Ids are simply positions.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.BaseActivity;

import java.util.List;

final class LostGoodsTypeAdapter extends BaseExpandableListAdapter {
	
	final LostGoodsTypeView typeView;
	BaseActivity activity;
	
	public LostGoodsTypeAdapter(LostGoodsTypeView view, BaseActivity activity) {
		typeView = view;
		this.activity = activity;
	}
	
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		
		// children.get(groupPosition) must be a List for each group, so children needs one entry
		// per group, in the same order as groups.
		return ((List) typeView.children.get(groupPosition)).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, 
			View convertView, ViewGroup parent) {
		
		// A new TextView is built on every call and convertView is not reused, so no styling from
		// another row carries over.
		TextView textView = new TextView(activity);
		// The selected row uses high gray at size 14, and all other rows use low gray at size 13.
		// Both are 60 px tall with 20 px left padding.
		if (groupPosition == typeView.selectedGroup && typeView.selectedChild == childPosition) {
			
			String child = (String) ((List) typeView.children.get(groupPosition)).get(childPosition);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 60);
			textView.setLayoutParams(params);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setPadding(	20, 0, 0, 0);
			textView.setText(child);
			textView.setTextColor(activity.getResources().getColorStateList(R.color.new_text_gray_high));
			textView.setTextSize(14);
		} else {
			
			String child = (String) ((List) typeView.children.get(groupPosition)).get(childPosition);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 60);
			textView.setLayoutParams(params);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setPadding(	20, 0, 0, 0);
			textView.setText(child);
			textView.setTextColor(activity.getResources().getColorStateList(R.color.new_text_gray_low));
			textView.setTextSize(13);
		}
		
		return textView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		
		int count = 0;
		
		// An empty children list gives 0 for every group. Otherwise groupPosition must be within
		// the size of children.
		if (typeView.children.size() > 0) {
			count = ((List) typeView.children.get(groupPosition)).size();
		}
		
		return count;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		
		return typeView.groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		
		int count = 0;
		
		// A null groups list is treated as having no groups.
		if (typeView.groups != null) {
			count = typeView.groups.size();
		}
		
		return count;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, 
			View convertView, ViewGroup parent) {
		
		String group = (String) typeView.groups.get(groupPosition);
		
		// Group rows are 70 px tall with 10 px left padding and size-16 text, which sets them
		// apart from the 60 px child rows.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 70);
	
		TextView textView = new TextView(activity);
		textView.setLayoutParams(params);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding(	10, 0, 0, 0);
		textView.setText(group);
		textView.setTextColor(activity.getResources().getColorStateList(R.color.new_text_gray_low));
		textView.setTextSize(16);
		return textView;
	}

	@Override
	public final boolean hasStableIds() {
		
		// Ids are positions, which shift when the lists change, so they are reported as unstable.
		return false;
	}
	
	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}

}
