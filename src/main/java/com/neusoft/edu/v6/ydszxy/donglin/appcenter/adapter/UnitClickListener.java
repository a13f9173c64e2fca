/*
 * Opens the phone list for one office unit. On click it looks up the unit by group and child
 * position in the adapter's current groups. It then starts OfficePhoneDetailListActivity with the
 * unit's id, name and type as extras.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.officephone.OfficeTypeGroup;
import com.neusoft.edu.officephone.OfficeUnit;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.OfficePhoneDetailListActivity;

/** 单位点击listener */
final class UnitClickListener implements View.OnClickListener {
	final UnitExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	UnitClickListener(UnitExpandableAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	 public final void onClick(View v) {
		// The unit is read at click time, so if setGroups replaced the list after the row was
		// drawn, these positions index the new list.
		Intent intent = new Intent();
		// The extras go under the keys "UNIT_ID", "UNIT_NAME" and "UNIT_TYPE", which the target
		// activity has to use to read them.
		intent.setClass(adapter.context, OfficePhoneDetailListActivity.class);
		
		//单位ID
		intent.putExtra("UNIT_ID", ((OfficeUnit)((OfficeTypeGroup)adapter.groups.get(groupPosition)).offices.get(childPosition)).unitId);
		//单位名称
		intent.putExtra("UNIT_NAME", ((OfficeUnit)((OfficeTypeGroup)adapter.groups.get(groupPosition)).offices.get(childPosition)).unitName);
		//单位类型
		intent.putExtra("UNIT_TYPE", ((OfficeUnit)((OfficeTypeGroup)adapter.groups.get(groupPosition)).offices.get(childPosition)).unitType);
		
		//启动行政电话列表
		adapter.context.startActivity(intent);
	 }
}
