/*
 * Records which goods item was tapped in LostGoodsTypeView's expandable list: its class id, goods
 * id, name and group and child positions. It then refreshes the adapter so the highlight moves.
 * Positions index typeView.data.goodsTypes, so that list must be in the same order as the groups
 * and children the adapter displays.
 */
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
		
		String selectedGroupID = ((GoodsClass) typeView.data.goodsTypes.get(groupPosition)).classId;
				
		String selectedChildID = ((GoodsItem) ((GoodsClass) typeView.data.goodsTypes.get(groupPosition)).goodsList.get(childPosition)).goodsId;
		    
		typeView.selectedGroupId = selectedGroupID;
		typeView.selectedChildId = selectedChildID;
		typeView.childName = ((GoodsItem) ((GoodsClass) typeView.data.goodsTypes.get(groupPosition)).goodsList.get(childPosition)).goodsName;
		typeView.selectedGroup = groupPosition;
		typeView.selectedChild = childPosition;
		typeView.adapter.notifyDataSetChanged();
		// Returning false leaves the click unconsumed.
		return false;
	}

}
