package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.neusoft.edu.lostfound.GoodsClass;
import com.neusoft.edu.lostfound.GoodsItem;

final class LostGoodsChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final LostGoodsTypeView typeView;
	
	LostGoodsChildClickListener(LostGoodsTypeView view) {
		typeView = view;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		
		String selectedGroupID = ((GoodsItem) ((GoodsClass) typeView.data.goodsClasses.get(groupPosition)).items.get(childPosition)).groupId;
				
		String selectedChildID = ((GoodsItem) ((GoodsClass) typeView.data.goodsClasses.get(groupPosition)).items.get(childPosition)).id;
		    
		typeView.selectedGroupId = selectedGroupID;
		typeView.selectedChildId = selectedChildID;
		typeView.selectedGroup = groupPosition;
		typeView.selectedChild = childPosition;
		typeView.adapter.notifyDataSetChanged();
		return false;
	}

}
