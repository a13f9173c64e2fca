/*
 * Two-tab filter panel for the notice list, with one tab for notice types and one for departments.
 * initView builds each tab's FilterItem list from MyApplication's getMessages and getNotices, puts
 * one shared leading item at index 0, and shows the type list first. The tab buttons and the
 * cancel and finish buttons are wired to helper listener classes. setFilterIndex records a tapped
 * row in whichever tab is active and redraws the highlight.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.notice.target.PimType;
import com.neusoft.edu.notice.target.PimUnit;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NoticeListActivity;

import java.util.ArrayList;
import java.util.List;

public final class NoticeFilterView extends RelativeLayout {

	private ListView listView;
	private RelativeLayout cancelLayout;
	private RelativeLayout finishLayout;
	TextView typeButton;
	TextView deptButton;
	NoticeListActivity activity;
	List typeItems = new ArrayList();
	List deptItems = new ArrayList();
	public FilterListAdapter adapter;
	/**
	 * True while the type tab is active. initView sets it, and setFilterIndex uses it to choose
	 * which index to update.
	 */
	boolean typeSelected = true;
	int typeIndex;
	int deptIndex;
	public NoticeFilterView(Context context, int typeIndex, int deptIndex) {
		
		super(context);
		
		// Incoming indexes are shifted by one to make room for the leading item: 0 selects row 1,
		// the first type or department, and -1 selects row 0.
		this.typeIndex = typeIndex + 1;
		this.deptIndex = deptIndex + 1;
		
		initView(context);
		
	}
	
	private void initView(Context context) {
		
		activity = (NoticeListActivity) context;
		LayoutInflater filterLayout  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		filterLayout.inflate(R.layout.activities_filter_list, this);
		
		listView = (ListView)findViewById(R.id.list_content);
		cancelLayout = (RelativeLayout)findViewById(R.id.layout_cancel);
		finishLayout = (RelativeLayout)findViewById(R.id.layout_finish);
		typeButton = (TextView)findViewById(R.id.left_first_btn);
		deptButton = (TextView)findViewById(R.id.left_second_btn);
		
		cancelLayout.setOnClickListener(new NoticeFilterCancelClickListener(this));
		finishLayout.setOnClickListener(new PrevPageClickListener(this));
		
		adapter = new FilterListAdapter(this, context);
		listView.setAdapter(adapter);
		
		adapter.selectedIndex = typeIndex;
		
		// The same FilterItem instance heads both lists.
		FilterItem item = new FilterItem(this);
		item.name = "全部";
		typeItems = new ArrayList();
		typeItems.add(item);
		deptItems = new ArrayList();
		deptItems.add(item);
		
		// Types come from getMessages as PimType typeName values and departments from getNotices
		// as PimUnit unitName values, appended in their stored order.
		for (int i = 0; i < ((MyApplication)activity.getApplication()).getMessages().size(); i++) {
			
			item = new FilterItem(this);
			item.name = ((PimType)((MyApplication)activity.getApplication()).getMessages().get(i)).typeName;
			typeItems.add(item);
		}
		
		for (int i = 0; i < ((MyApplication)activity.getApplication()).getNotices().size(); i++) {
			
			item = new FilterItem(this);
			item.name = ((PimUnit)((MyApplication)activity.getApplication()).getNotices().get(i)).unitName;
			deptItems.add(item);
		}
		
		typeButton.setText("通知类型");
		deptButton.setText("通知部门");
		typeButton.setBackgroundColor(Color.WHITE);
		typeSelected = true;
		typeButton.setOnClickListener(new TabOneClickListener(this));
		deptButton.setOnClickListener(new TabTwoClickListener(this));
		
		adapter.setItems(typeItems);
		
	}
	
	protected final void setFilterIndex(int filterIndex) {
		// Both branches set the adapter highlight; they differ only in which stored index changes,
		// typeIndex or deptIndex, so each tab keeps its own choice.
		if (typeSelected) {
			adapter.selectedIndex = filterIndex;
			typeIndex = filterIndex;
			adapter.notifyDataSetChanged();
		} else {
			adapter.selectedIndex = filterIndex;
			deptIndex = filterIndex;
			adapter.notifyDataSetChanged();
		}
	}

}
