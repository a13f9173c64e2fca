/*
 * Shows a circle's office phone list. onCreate reads the circle id from the intent, loads the
 * current user, sets up the title bar, list and pull view, and starts OfficePhoneListTask when the
 * network is up. The task returns through showPhones, which rebuilds the whole list each time and
 * toggles the empty view. A pull reruns the task through onFooterRefresh, while onHeaderRefresh
 * only ends the refresh. There is no paging: each result replaces the previous one.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.officephone.OfficePhoneList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.OfficePhoneAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficePhoneListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class QuanziOfficePhoneListActivity extends BaseActivity implements
		HeaderRefreshListener, FooterRefreshListener {

	private Title titlebar;
	private ListView listView;
	private PullToRefreshView refreshView;
	/**
	 * A new list is built on every result, success or failure, and refreshAdapter hands it to the
	 * adapter.
	 */
	List phones = new ArrayList();
	private OfficePhoneAdapter phoneAdapter;
	private UserInfo userInfo;
	private String circleId;
	private String circleType;
	private View emptyView;

	private void refreshAdapter() {
		phoneAdapter.setItems(phones);
	}

	@Override
	public final void onHeaderRefresh() {
		// Only closes the footer indicator; no load is made.
		refreshView.onFooterRefreshComplete();
	}

	public final void showPhones(boolean isSuccess, OfficePhoneList officePhones) {
		this.closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (isSuccess) {
			phones = new ArrayList();

			if (officePhones != null && officePhones.items != null
					&& officePhones.items.size() > 0) {

				phones.addAll(officePhones.items);
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
			refreshAdapter();
		} else {
			// On failure the list is emptied and the empty view shown, so phones from an earlier
			// load are not left on screen.
			phones = new ArrayList();
			emptyView.setVisibility(View.VISIBLE);
			refreshAdapter();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onFooterRefresh() {
		// Runs with no network check or progress dialog, unlike the first load in onCreate.
		OfficePhoneListTask loadPhoneTask = new OfficePhoneListTask();
		loadPhoneTask.execute(this, userInfo.uuid, userInfo.userId, circleId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.personal_list);
		Intent intent = this.getIntent();
		circleId = intent.getStringExtra("circle_id");
		circleType = intent.getStringExtra("CIRCLE_TYPE");
		userInfo = ((MyApplication) this.getApplication()).loadCurrentUser();
		titlebar = (Title) this.findViewById(R.id.title_layout);
		titlebar.setTitleText("办公电话");
		titlebar.setBackClickListener(new OfficePhoneBackClickListener(this));
		titlebar.setBackVisibility(View.VISIBLE);
		titlebar.setHomeVisibility(View.INVISIBLE);

		emptyView = findViewById(R.id.no_date_view);
		((RelativeLayout) findViewById(R.id.user_info_bar)).setVisibility(View.GONE);

		this.refreshView = ((PullToRefreshView) this
				.findViewById(R.id.refresh_view));
		this.refreshView
				.setOnFooterRefreshListener((HeaderRefreshListener) this);
		this.refreshView
				.setOnHeaderRefreshListener((FooterRefreshListener) this);
		this.refreshView.setFooterVisibility(View.INVISIBLE);
		listView = (ListView) this.findViewById(R.id.list_content);
		phoneAdapter = new OfficePhoneAdapter(this);
		listView.setAdapter(phoneAdapter);
		// A transparent selector removes the highlight on pressed rows.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new OfficePhoneItemClickListener(this));
		if (isNetworkAvailable(this)) {
			OfficePhoneListTask loadPhoneTask = new OfficePhoneListTask();
			loadPhoneTask
					.execute(this, userInfo.uuid, userInfo.userId, circleId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
