/*
 * Shows a filter panel built from an inflated layout: a list of options, cancel and finish areas,
 * and one or two tab buttons above the list. The constructor fills the option lists according to
 * the type string. "my" gives one four-item primary list and hides the second tab. "all" gives a
 * two-item primary list plus a seven-item secondary list reached through the second tab. A shared
 * adapter always shows the primary list first, and selectItem stores the tapped row in the
 * selection field of whichever tab primaryTabSelected says is showing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.ActivitiesMainListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActivitiesFilterView extends RelativeLayout {
	
	private ListView listView;
	private RelativeLayout cancelLayout;
	private RelativeLayout finishLayout;
	
	TextView firstButton;
	TextView secondButton;
	
	ActivitiesMainListActivity activity;
	
	public FilterListAdapter2 adapter;
	
	/**
	 * Raw lists of FilterItem2 rows; only the one handed to the adapter is displayed, and both
	 * stay empty for any type other than "my" or "all".
	 */
	List filterItemsPrimary;
	List filterItemsSecondary;

	
	/**
	 * Tells selectItem whether a tap belongs to the primary or the secondary list; it starts true
	 * because the adapter starts on the primary list.
	 */
	boolean primaryTabSelected = true;
	
	String filterType;
	int primarySelection;
	int secondarySelection;
	/**
	 * Tab that received the last selection, 1 for primary and 2 for secondary; it starts at 1
	 * before any tap.
	 */
	int selectedTab = 1;
	
	public ActivitiesFilterView(Context context, int primary, int secondary, String type) 
	{
		super(context);
		
		filterItemsPrimary = new ArrayList();
		filterItemsSecondary = new ArrayList();
		
        filterType = type;
        primarySelection = primary;
        secondarySelection = secondary;
        
		// The context must be an ActivitiesMainListActivity, otherwise this cast throws
		// ClassCastException while the view is being built.
		activity = (ActivitiesMainListActivity)context;
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated layout to this view, so the lookups below
		// search its children.
		View rootView = factory.inflate(R.layout.activities_filter_list, this);
		listView = (ListView)rootView.findViewById(R.id.list_content);
		cancelLayout = (RelativeLayout)rootView.findViewById(R.id.layout_cancel);
		finishLayout = (RelativeLayout)rootView.findViewById(R.id.layout_finish);
		
		firstButton = (TextView)rootView.findViewById(R.id.left_first_btn);
		secondButton = (TextView)rootView.findViewById(R.id.left_second_btn);
		
		cancelLayout.setOnClickListener(new AdCancelClickListener(this));
		finishLayout.setOnClickListener(new FinishClickListener(this));
		
		adapter = new FilterListAdapter2(this, context);
		listView.setAdapter(adapter);
		
		if (filterType != null && filterType.equals("my")) {
			// Only the primary starting index is highlighted here; secondarySelection is stored
			// but not applied to the adapter.
			adapter.selectedIndex = primarySelection;
			FilterItem2 item = new FilterItem2(this);
			item.label = "全部活动";
			filterItemsPrimary.add(item);
			FilterItem2 item2 = new FilterItem2(this);
			item2.label = "我发起的";
			filterItemsPrimary.add(item2);
			FilterItem2 item3 = new FilterItem2(this);
			item3.label = "我感兴趣";
			filterItemsPrimary.add(item3);
			FilterItem2 item4 = new FilterItem2(this);
			item4.label = "我要参加";
			filterItemsPrimary.add(item4);
			firstButton.setText("活动类型");
			firstButton.setBackgroundColor(Color.WHITE);
			secondButton.setVisibility(View.GONE);
			primaryTabSelected = true;
			
			firstButton.setOnClickListener(new NoopClickListener(this));
			secondButton.setOnClickListener(new NoopClickListener2(this));
		} else if (filterType != null && filterType.equals("all")) {
			adapter.selectedIndex = primarySelection;
			FilterItem2 item = new FilterItem2(this);
			item.label = "热门程度";
			filterItemsPrimary.add(item);
			FilterItem2 item2 = new FilterItem2(this);
			item2.label = "结束时间";
			filterItemsPrimary.add(item2);
			
			
			FilterItem2 item3 = new FilterItem2(this);
			item3.label = "全部";
			filterItemsSecondary.add(item3);
			FilterItem2 item4 = new FilterItem2(this);
			item4.label = "演出";
			filterItemsSecondary.add(item4);
			FilterItem2 item5 = new FilterItem2(this);
			item5.label = "讲座";
			filterItemsSecondary.add(item5);
			FilterItem2 item6 = new FilterItem2(this);
			item6.label = "展览";
			filterItemsSecondary.add(item6);
			FilterItem2 item7 = new FilterItem2(this);
			item7.label = "聚会";
			filterItemsSecondary.add(item7);
			FilterItem2 item8 = new FilterItem2(this);
			item8.label = "公益";
			filterItemsSecondary.add(item8);
			FilterItem2 item9 = new FilterItem2(this);
			item9.label = "其他";
			filterItemsSecondary.add(item9);
			
			firstButton.setText("排序方式");
			secondButton.setText("活动类型");
			firstButton.setBackgroundColor(Color.WHITE);
			primaryTabSelected = true;
			
			firstButton.setOnClickListener(new FirstTabSelectListener(this));
			secondButton.setOnClickListener(new SecondTabSelectListener(this));
		}
		
		// Runs for every type, so an unknown or null type leaves the adapter with an empty list.
		adapter.setItems(filterItemsPrimary);
	}
	
	// marks the chosen row in the list of the currently shown tab
	protected final void selectItem(int i) {
		// The index is not range-checked. For example, with type "all" and the second tab showing,
		// tapping row 3 sets secondarySelection to 3 and selectedTab to 2, while primarySelection
		// keeps its value; other types change nothing.
		if (filterType != null && filterType.equals("all")) {
			if (this.primaryTabSelected) {
				adapter.selectedIndex = i;
				primarySelection = i;
				adapter.notifyDataSetChanged();
				selectedTab = 1;
			} else {
				adapter.selectedIndex = i;
				secondarySelection = i;
				adapter.notifyDataSetChanged();
				selectedTab = 2;
			}
		} else if (filterType != null && filterType.equals("my")) {
			adapter.selectedIndex = i;
			primarySelection = i;
			adapter.notifyDataSetChanged();
			selectedTab = 1;
		}
	}
}
