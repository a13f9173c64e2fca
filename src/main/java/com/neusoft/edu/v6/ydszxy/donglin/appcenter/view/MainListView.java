/*
 * Shows one unpaged list of messages, filtered by a category and keyword fixed at construction.
 * The constructor hides the title bar, sets 5 px side margins on the pull-to-refresh list,
 * attaches MainListAdapter and MainListItemClickListener, and starts a load with the progress
 * dialog. loadData passes this view to NewHomeLoadTask3. onDataLoaded replaces items with the
 * response and hands them to the adapter, and reload repeats the same query without the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.message.MessageListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.MainListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NewHomeLoadTask3;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class MainListView extends RelativeLayout implements Reloadable {
    
	NewHomeActivity activity;
	List items = new ArrayList();
	private UserInfo user = new UserInfo();
	private Title title;
	private PullToRefreshListView listView;
	private MainListAdapter adapter;
	private String category;
	private String keyword;
	
	public MainListView(Context context, String category, String keyword) {
		
		super(context);
		this.category = category;
		this.keyword = keyword;
		activity = (NewHomeActivity)context;
		user = activity.getCurrentUser();
		LayoutInflater homeListInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        homeListInflater.inflate(R.layout.main_list, this);
        
        listView = (PullToRefreshListView)findViewById(R.id.list_content);
        listView.setOnRefreshListener(this);
        title = (Title) findViewById(R.id.title_layout);
        title.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 0, 5, 0);
        listView.setLayoutParams(params);
        adapter = new MainListAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MainListItemClickListener(this));
        loadData(true);
	}
	
	
	private void loadData(boolean isShow) {
		
		
		if (activity.isNetworkAvailable(activity)) {
			
			NewHomeLoadTask3 task = new NewHomeLoadTask3();
			task.execute(activity, this, user.uuid, category, keyword, user.userId);
			if (isShow) {
				activity.showProgressDialog();
			}
		} else {

			activity.showNetworkErrorDialog();
		}
		
	}
	
	@Override
	public final void reload() {
		
		loadData(false);
	}


	public final void onDataLoaded(boolean result,
			MessageListResponse response) {
		
		activity.closeProgressDialog();
		// The pull indicator is completed on every result, so a failed pull does not leave it
		// spinning.
		listView.onRefreshComplete();
		
		if (result) {
			
			// On success the response is used without a null check, so a true result must carry a
			// non-null response. items becomes the response's own list, which
			// MainListItemClickListener then reads.
			items = response.messages;
			adapter.setItems(items);
			
		} else {
			
			// On failure the previous items stay on screen.
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
			
		}
	}

}
