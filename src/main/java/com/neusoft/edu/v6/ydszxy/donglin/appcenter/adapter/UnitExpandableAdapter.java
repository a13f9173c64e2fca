/*
 * Shows office units grouped by type in an expandable list. Each group is an OfficeTypeGroup whose
 * offices list holds OfficeUnit children. Group rows show the type name with a fold or unfold
 * icon. Child rows show the unit name and carry a UnitClickListener that opens that unit's phone
 * list, and all rows are inflated fresh on every call.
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

import com.neusoft.edu.officephone.OfficeTypeGroup;
import com.neusoft.edu.officephone.OfficeUnit;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.util.ArrayList;
import java.util.List;

public final class UnitExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Starts as an empty list; setGroups may replace it with null, which getGroupCount reports as
	 * zero groups.
	 */
	List groups;
	Context context;
	
	public UnitExpandableAdapter(Context context) {
		this.context = context;
		groups = new ArrayList();
	}
	
	/** 设置内容项 */
	public void setGroups(List items) {
		this.groups = items;
		this.notifyDataSetChanged();
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list itself, so child taps are caught by the
		// listener on the row background instead.
		return false;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not stay stable across data changes.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// With a null root and attachToRoot false, the layout root's own layout parameters are not
		// applied.
		View x = LayoutInflater.from(context).inflate(R.layout.quanzi_group_second_text_item,
                null, false);
        RelativeLayout bg = (RelativeLayout) x.findViewById(R.id.img_bg);
        
        ImageView img_icon = (ImageView) x.findViewById(R.id.img_avatar);
        TextView title_text = (TextView) x.findViewById(R.id.title_text);
        
        
        // INVISIBLE keeps the icon's space in the layout, unlike GONE, so the title does not
        // shift.
        img_icon.setVisibility(View.INVISIBLE);
        title_text.setText(((OfficeUnit)((OfficeTypeGroup)groups.get(groupPosition)).offices.get(childPosition)).unitName);
        
        //点击某个单位，跳转到该单位的详细列表
        bg.setOnClickListener(new UnitClickListener(this, groupPosition, childPosition));

		return x;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes groups is non-null and groupPosition is valid; unlike getGroupCount, there is no
		// guard here.
		return ((OfficeTypeGroup)groups.get(groupPosition)).offices.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (groups != null) {
			return groups.size();
		}
		else {
			return 0;
		}
		
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View x = LayoutInflater.from(context).inflate(R.layout.quanzi_group_first_item,
                null, false);
        
        ImageView img_icon = (ImageView) x.findViewById(R.id.img_avatar);
        TextView title_text = (TextView) x.findViewById(R.id.title_text);
        
	
        // Collapsed groups get ico_fold and expanded ones get ico_unfold; the icon is set as the
        // background, not as the image source.
        if (!isExpanded) {
        	img_icon.setBackgroundResource(R.drawable.ico_fold);
        }
        else {
        	img_icon.setBackgroundResource(R.drawable.ico_unfold);
        }
        title_text.setText(((OfficeTypeGroup)groups.get(groupPosition)).typeName);

		return x;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Null or empty groups return null instead of indexing into the list.
		if (groups != null && groups.size() > 0) {
			return ((OfficeTypeGroup)groups.get(groupPosition)).offices.get(childPosition);
		}
		else {
			return null;
		}
		
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their own group, so the same id repeats across groups.
		return childPosition;
	}
}
