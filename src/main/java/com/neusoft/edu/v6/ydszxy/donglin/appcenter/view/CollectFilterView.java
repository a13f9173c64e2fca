/*
 * Builds the collect-type filter panel by inflating a list with cancel and finish bars and filling
 * it with one row per tab from the application's getContacts(). The adapter draws the row at its
 * selectedPosition, while this view keeps its own selectedIndex. Row clicks go through
 * setSelectedIndex, which updates both. The finish bar hands selectedIndex back to the activity.
 * The context passed in must be a CollectListActivity, because initViews casts it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.collection.CollectionTab;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.CollectListActivity;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class CollectFilterView extends RelativeLayout {
	public CollectTypeAdapter adapter;
	
	CollectListActivity activity;
	private ListView listView;
	
	private RelativeLayout cancelLayout;
	private RelativeLayout finishLayout;
	
	/**
	 * Holds the CollectTypeItem rows. FirstTabClickListener hands them to the adapter again when
	 * the first tab is reselected.
	 */
	List items = new ArrayList();
	int selectedIndex;
	
	TextView firstBtn;
	TextView secondBtn;
	
	/**
	 * Gates setSelectedIndex. It is set true here and by FirstTabClickListener.
	 */
	boolean selectable = true;

	public CollectFilterView(Context context, int selectedIndex) {
		super(context);
		this.selectedIndex = selectedIndex;
		initViews(context);
	}
	
	private void initViews(Context context) {
		// Any other kind of context makes this cast throw ClassCastException when the view is
		// constructed.
		activity = (CollectListActivity) context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.activities_filter_list, this);
		listView = (ListView) findViewById(R.id.list_content);
		cancelLayout = (RelativeLayout) findViewById(R.id.layout_cancel);
		finishLayout = (RelativeLayout) findViewById(R.id.layout_finish);
		
		firstBtn = (TextView) findViewById(R.id.left_first_btn);
		secondBtn = (TextView) findViewById(R.id.left_second_btn);
		
		cancelLayout.setOnClickListener(new CancelClickListener2(this));
		finishLayout.setOnClickListener(new FinishClickListener2(this));

		adapter = new CollectTypeAdapter(CollectFilterView.this, context);
		listView.setAdapter(adapter);
		// The adapter's list is still empty at this point, so the selection only shows once
		// setItems below fills it.
		adapter.selectedPosition = selectedIndex;
		// Each getContacts() entry is cast to CollectionTab and only its name is copied. An empty
		// list gives a panel with no rows.
		for(int i = 0; i<((MyApplication) activity.getApplication()).getContacts().size();i++){
			CollectTypeItem item = new CollectTypeItem(this);
			item.name = ((CollectionTab) ((MyApplication) activity.getApplication()).getContacts().get(i)).name;
			items.add(item);
		}
		firstBtn.setText("收藏类型");
		secondBtn.setText("收藏");
		// Only the first tab is visible, so FirstTabClickListener is the only tab handler that can
		// be reached.
		secondBtn.setVisibility(View.GONE);
		firstBtn.setBackgroundColor(Color.WHITE);
		selectable = true;
		firstBtn.setOnClickListener(new FirstTabClickListener(this));
		adapter.setItems(items);
	}
	protected final void setSelectedIndex(int position) {
		// While selectable is false, a row click changes neither index and nothing is redrawn.
		if (selectable) {
			adapter.selectedPosition = position;
			selectedIndex = position;
			adapter.notifyDataSetChanged();
		}
	}
}
