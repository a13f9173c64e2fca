/*
 * Lists the activities of one circle, with pull-down refresh from page 1 and pull-up paging.
 * loadActivities sends the current pageNo along with the circle id and user type to
 * QuanziActivityListTask. onActivitiesLoaded then merges the returned page into activityList,
 * decides whether another page exists and refreshes the adapter. A ManagerResultTask, whose scope
 * depends on userType, decides through do_manager_result whether the create button appears.
 * Returning from the create screen with 100008 reloads page 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.activity.request.EventPageWithPoster;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.ActivityListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.ManagerResultTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuanziActivityListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子活动
 */
public class QuanziActivitesListActivity extends BaseActivity implements FooterRefreshListener, HeaderRefreshListener {

	private Title titleBar;
	private View emptyView;
	private ListView listView;
	private PullToRefreshView refreshView;
	private ActivityListAdapter listAdapter;

	List activityList = new ArrayList(); // 活动列表
	/**
	 * pageNo names the page of the latest request: onFooterRefresh raises it before loading, while
	 * onHeaderRefresh and a returning create screen reset it to 1.
	 */
	private int pageNo = 1; // 默认页码
	private boolean hasMore = false; // 标识是否存在下一页

	String circleId;
	String userType;

	private UserInfo appConfig = new UserInfo(); // 当前用户信息

	/**
	 * 管理员权限操作
	 */
	@Override
	public void do_manager_result(boolean unitManager, boolean initiator, boolean participator) {
	
		// The create button appears only for initiator or participator rights; unitManager does
		// not change it.
		if (!initiator && !participator) {
			titleBar.setHomeVisibility(View.INVISIBLE);
		} else {
			titleBar.setHomeVisibility(View.VISIBLE);	
			titleBar.setHomeIcon(R.drawable.plus);
			titleBar.setHomeText("新建");
			titleBar.setHomeClickListener(new ActivityTypeClickListener(this));
		}
		
	}

    /**
     * 加载数据
     * 显示最新的活动
     * @param loadMore 是否显示进度框
     */
	final void loadActivities(boolean loadMore) {
		if (isNetworkAvailable(this)) {
			if (loadMore){
				showProgressDialog(true);
			}
			QuanziActivityListTask listTask = new QuanziActivityListTask();
			listTask.execute(this, appConfig.uuid, Integer.valueOf(pageNo), appConfig.userId, circleId, userType);
		} else {
			// Both refresh indicators are ended here too, so a pull gesture without network does
			// not leave the view spinning.
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
			showNetworkErrorDialog();
		}
	}

	/**
	 * 加载完成后回调
	 * @param booleanResult 是否加载成功
	 * @param activities 加载的新数据
	 */
	public final void onActivitiesLoaded(boolean booleanResult, EventPageWithPoster activities) {

		closeProgressDialog();
		// Both indicators are finished regardless of which gesture started the load, since one
		// callback serves header and footer alike.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();


		if (booleanResult) {

			// A null page on success keeps the current pageNo; if that is 1, the list is still
			// cleared.
			if (activities != null) pageNo = activities.pageNo;
			if (pageNo == 1) { // 重新加载数据
				activityList = new ArrayList();
			}

			// 填充数据
			if (activities != null && activities.events != null && activities.events.size() > 0) {
				// This assumes pages of ten. For example, page 3 with totalCount 35 gives 35 > 30,
				// so hasMore is true; with totalCount 30 it is false. An empty page leaves hasMore
				// as it was.
				int totalCount = pageNo * 10;
				activityList.addAll(activities.events);
				if (activities.totalCount > totalCount) { // 存在下一页数据
					hasMore = true;
				} else { // 不存在下一页数据
					hasMore = false;
				}
				emptyView.setVisibility(View.GONE); // 隐藏“暂无数据”
			} else { // 不加载数据
				emptyView.setVisibility(View.VISIBLE); // 显示“暂无数据”
			}


			// 刷新list中的内容
			listAdapter.setItems(activityList);
			// setItems gets the list that was just replaced or extended, so after a page-1 reload
			// the adapter no longer refers to the old list.
			listAdapter.notifyDataSetChanged();

		} else {
			// On failure the list is kept and the page counter goes back, so the next load-more
			// requests the same page again.
			if (pageNo > 1) {
				pageNo--;
			}
			emptyView.setVisibility(View.VISIBLE); // 显示“数据加载失败”
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}

	}// end of onActivitiesLoaded()

	/**
	 * 创建活动返回后回调方法
	 * 重新加载数据
	 */
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100008 is the code QuanziActivitiesCreateActivity sets after a successful create, so a
        // new activity causes a reload from page 1 with a dialog.
        if (resultCode == 100008) {
        	pageNo = 1;
        	loadActivities(true);
        }
         
    }

	/**
	 * 上拉刷新
	 */
	@Override
	public final void onFooterRefresh() {
		if(hasMore){
			// The increment happens before the request; the failure branch of onActivitiesLoaded
			// takes it back.
			pageNo++;
			loadActivities(false);
		}else{
			refreshView.onFooterRefreshComplete();
		}		
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public final void onHeaderRefresh() {
		pageNo = 1;
		loadActivities(false);
	}
	
	/**
	 * 创建
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// 设置页面样式
		setContentView(R.layout.title_listview);		
		appConfig = ((MyApplication) getApplication()).loadCurrentUser();
		Intent intent = getIntent();
		circleId = intent.getStringExtra("circle_id");
		userType = intent.getStringExtra("get_user_type");
		appConfig = ((MyApplication) getApplication()).loadCurrentUser();

		// 初始化头部标题
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setBackClickListener(new QuanziBackClickListener(this));
		titleBar.setTitleText("圈子活动");
		titleBar.setHomeVisibility(View.INVISIBLE);

		// 刷新控件
		emptyView = findViewById(R.id.no_date_view);
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) findViewById(R.id.fresh_list_view);
		listAdapter = new ActivityListAdapter(this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new QuanziItemClickListener(this));

		// 加载数据
		final Handler handler = new QuanziMessageHandler(this);
		// The first load is not called directly; message 10000 goes to QuanziMessageHandler after
		// 100 ms.
		handler.sendEmptyMessageDelayed(10000, 100);
		
		// 请求管理员权限
		if (userType != null && userType.equals("2")) {
			new ManagerResultTask().execute(QuanziActivitesListActivity.this, appConfig.userId, circleId, "groupActivity");
		} else {
			new ManagerResultTask().execute(QuanziActivitesListActivity.this, appConfig.userId, circleId, "unitActivity");
		}
		
	}// end of onCreate()

}// end of QuanziActivitesListActivity
