/*
 * Lists the office phone entries of one unit in a pull-to-refresh list without paging; the unit id
 * arrives in the UNIT_ID intent extra. onCreate and a pull-down both start an
 * OfficePhoneDetailLoader with this activity, the session's uuid and userId, and unitId.
 * onDataLoaded takes the returned list, swaps it into items and passes it to the adapter through
 * refreshAdapter. The no-data view is shown whenever the list comes back empty or the load fails.
 * Tapping a row reads the entry back from the adapter by its position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.officephone.OfficePhone;
import com.neusoft.edu.officephone.OfficePhoneList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.OfficePhoneAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficePhoneDetailLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class OfficePhoneDetailListActivity extends BaseActivity implements FooterRefreshListener,HeaderRefreshListener{
	class PhoneDetailBackListener implements OnClickListener {
		Context context;
		public PhoneDetailBackListener(Context context) {
			this.context = context;
		}
		@Override
		public void onClick(View v) {
			BaseActivity activity = (BaseActivity) context;
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_out_right);
		}

	}
	/**
	 * Reads adapter from the enclosing activity, so it depends on onCreate assigning adapter. The
	 * position maps straight to an adapter item because no header views are added to the list
	 * here.
	 */
	class PhoneDetailItemClickListener implements OnItemClickListener{
		public PhoneDetailItemClickListener(Context context) {
			super();
			this.context = context;
		}
		Context context;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			OfficePhone officePhoneItem = (OfficePhone) adapter.getItem(position);
			// Tapping an entry opens an SMS composer addressed to its officePhone. It does not place
			// a call.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" +officePhoneItem.officePhone));  
	        startActivity(intent);
		}

	}
	private Title title;

	private ListView listView;
	private PullToRefreshView refreshView;
	private OfficePhoneAdapter adapter;
	private UserInfo session;
	private String unitId;
	private View noDataView;

	/**
	 * Replaced by a new list on every result rather than cleared, so the adapter always receives a
	 * fresh list object.
	 */
	List items = new ArrayList();

	private void refreshAdapter() {
		adapter.setItems(items);
	}

	/**加载更多*/
	@Override
	public final void onFooterRefresh() {
		// This screen has no paging: a pull-up only closes the footer indicator, and onCreate also
		// hides the footer.
		refreshView.onFooterRefreshComplete();
	}

	/**处理返回值*/
	public final void onDataLoaded(boolean success , OfficePhoneList officePhoneList) {
		// Every result closes the progress dialog and both indicators, then replaces items
		// completely. A null list, null items or zero items all count as no data.
		closeProgressDialog();
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		if (success) {
			items = new ArrayList();
			if(officePhoneList != null && officePhoneList.items!= null && officePhoneList.items.size() > 0){
				items.addAll(officePhoneList.items);
				noDataView.setVisibility(View.GONE);
			} else {
				noDataView.setVisibility(View.VISIBLE);
			}
			refreshAdapter();
		} else {
			// On failure the old entries are dropped as well, so the screen shows the no-data view
			// with an empty list alongside the network-failed toast.
			items = new ArrayList();
			noDataView.setVisibility(View.VISIBLE);
			refreshAdapter();
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**下拉刷新*/
	@Override
	public final void onHeaderRefresh() {
		// Reloads the whole unit list. Unlike onCreate, this path neither checks the network nor
		// shows the progress dialog.
		OfficePhoneDetailLoader detailLoader = new OfficePhoneDetailLoader();
		detailLoader.execute(OfficePhoneDetailListActivity.this,session.uuid,session.userId,unitId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_list);
		
		// getStringExtra yields null when the extra is absent, and that value is passed on to the
		// loader unchanged.
		unitId = getIntent().getStringExtra("UNIT_ID");
		session = ((MyApplication) getApplication()).loadCurrentUser();
		title = (Title) findViewById(R.id.title_layout);
		title.setTitleText("办公电话");
		title.setBackClickListener(new PhoneDetailBackListener(this));
		title.setBackVisibility(View.VISIBLE);
		title.setHomeVisibility(View.INVISIBLE);
		noDataView = findViewById(R.id.no_date_view);
		((RelativeLayout) findViewById(R.id.user_info_bar)).setVisibility(View.GONE);
		
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setFooterVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.list_content);
		adapter = new OfficePhoneAdapter(this);
		listView.setAdapter(adapter);
		// A transparent selector removes the pressed highlight from rows.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new PhoneDetailItemClickListener(this));
		
		// Only the first load is guarded by the network check; offline, the list stays empty and
		// the error dialog is shown.
		if (isNetworkAvailable(this)) {
			OfficePhoneDetailLoader detailLoader = new OfficePhoneDetailLoader();
			detailLoader.execute(this,session.uuid,session.userId,unitId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}
}
