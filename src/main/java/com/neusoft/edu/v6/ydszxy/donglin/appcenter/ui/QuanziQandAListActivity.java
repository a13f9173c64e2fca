/*
 * Shows the paged question list of one circle, with pull refresh at both ends. Every load goes
 * through QandAListTask with a page number and ends in onListLoaded. onListLoaded adopts the page
 * the server reports, clears items on page 1, appends the new rows and recomputes hasMore from
 * totalCount at ten per page. onHeaderRefresh asks for the page after pageNum while hasMore holds.
 * onFooterRefresh and a 1000001 result both reload from page 1.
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

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QandaListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandAListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.qa.QuestionList;

import java.util.ArrayList;
import java.util.List;

/**
 * 你问我答列表界面
 */
public class QuanziQandAListActivity extends BaseActivity  implements HeaderRefreshListener, FooterRefreshListener{
	
    private Title titleView;//活动
	private ListView listView;//列表控件
	private QandaListAdapter listAdapter;//列表适配器
	private PullToRefreshView refreshView;//刷新显示控件
	private View emptyView;//空白视图
	/** 列表数据 */
	List items = new ArrayList();
	/**
	 * Set only by onListLoaded after a non-empty page. It stays false until the first load
	 * succeeds, so no further page can be requested before then.
	 */
	private boolean hasMore = false;//是否还有数据
	private UserInfo userInfo;//当前账号
	/**
	 * Page numbers start at 1. Only onListLoaded moves this forward, while reloads set it back to
	 * 1.
	 */
	private int pageNum = 1;//页数
	String circleId;//圈ID
	
	private void refreshAdapter(){
		listAdapter.setItems(items);//将列表数据传入
	}
	
	@Override
	/**
	 * 加载更多
	 * 1.如果还有数据，页码+1，然后加载下一页数据
	 * 2.如果没有则，数据刷新完成
	 */
	public final void onHeaderRefresh() {
		
		if (hasMore) {
			// The next page is requested without advancing the counter. onListLoaded then sets it
			// from the page number the server returns.
			new QandAListTask().execute(this, userInfo.uuid,
					userInfo.userId, circleId, pageNum + 1);//开始执行你问我答数据加载
		} else {
			// With no more pages, only the footer spinner is stopped and no request is made.
			refreshView.onFooterRefreshComplete();//刷新完成
		}
	}
	
	/**
	 * 显示监听到的加载数据
	 * 1.关闭进度条，刷新视图完成
	 * 2.判断是否加载成功
	 * 	如果成功，把返回的页码赋值给truePage,如果truePage为1，清空列表数据
	 * 	根据数据总数判断是否还有更多数据
	 */
	public final void onListLoaded(boolean isLoadSuccess, QuestionList data) {
		closeProgressDialog();//关闭进度条
		refreshView.onHeaderRefreshComplete();//刷新完成
		refreshView.onFooterRefreshComplete();//刷新完成
		if (isLoadSuccess) {//是否加载成功
			// Without data, the current page number is kept.
			int truePage = data != null ? data.pageNo : pageNum;//当前页码赋值
			pageNum = truePage;
			// Page 1 replaces the list, so a reload does not duplicate earlier rows.
			if (pageNum == 1) {
				items = new ArrayList();//第一页时清空列表数据
			}
			if (data != null && data.questions != null && data.questions.size() > 0) {
				//如果数据显示有非空
				int pageSize = truePage * 10;
				items.addAll(data.questions);//赋值
				if (data.totalCount > pageSize) {
					hasMore = true;
				} else {
					hasMore = false;
				}
				emptyView.setVisibility(View.GONE);//空白视图不可见
			} else {
				// An empty page leaves hasMore unchanged and shows the empty view even when rows
				// from earlier pages remain.
				emptyView.setVisibility(View.VISIBLE);//空白视图可见
			}
			refreshAdapter();//对适配器更新
		} else {
			//加载数据不成功
			items = new ArrayList();//清空列表数据
			emptyView.setVisibility(View.VISIBLE);//空白控件可见
			refreshAdapter();//适配器更新
			Toast.makeText(this, R.string.network_failed, 0).show();
		}
	}
	
	@Override
	/**
	 * 刷新
	 * 1.从第一页重新加载数据
	 */
	public final void onFooterRefresh() {
		// The reload starts from page 1, so onListLoaded clears items before adding the result.
		pageNum = 1;//页码初始
		new QandAListTask().execute(this, userInfo.uuid,
				userInfo.userId, circleId, pageNum);//执行问我的信息加载任务
	}
	
	@Override
	/**
	 * 有界面返回值信息 
	 * 			requestCode  请求码
	 * 			resultCode	 返回码
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1000001) {//（刷新页面数据）
			// 1000001 is the success code the child screens set. The list then reloads from page 1
			// behind a progress dialog.
			showProgressDialog();//显示进度条
			pageNum = 1;
			new QandAListTask().execute(this, userInfo.uuid,
					userInfo.userId, circleId, pageNum);
		}
	}
	
	/**
	 * 创建系统运行首先实体显示的界面
	 * 1.加载界面布局
	 * 2.获得circle_id
	 * 3.获取当前用户
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_list);//加载布局
		circleId = getIntent().getStringExtra("circle_id");//获得传递过来的circle_id
		userInfo = ((MyApplication) getApplication()).loadCurrentUser();//获取当前用户信息
		titleView = (Title) findViewById(R.id.title_layout);
		titleView.setTitleText("你问我答");//添加标题内容
		titleView.setBackClickListener(new QandAListBackListener(this));//设置返回键监听
		titleView.setBackVisibility(View.VISIBLE);//返回键可见
		titleView.setHomeVisibility(View.INVISIBLE);//按钮不可见
		emptyView=  findViewById(R.id.no_date_view);//加载无数据显示活动
		//隐藏当前用户信息栏，GONE：不可见
		((RelativeLayout)findViewById(R.id.user_info_bar)).setVisibility(View.GONE);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener((HeaderRefreshListener) this);//设置刷新监听
		refreshView.setOnHeaderRefreshListener((FooterRefreshListener) this);//设置刷新监听
		listView = (ListView) findViewById(R.id.list_content);//加载list数据显示控件
		listAdapter = new QandaListAdapter(this);//数据适配
		listView.setAdapter(listAdapter);//加载显示适配器
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置透明的
		listView.setOnItemClickListener(new QandAListItemClickListener2(this));//添加监听器
		// Only the first page is requested here. Without a network nothing loads until a pull
		// refresh.
		if(isNetworkAvailable(this)){
			new QandAListTask().execute(this, userInfo.uuid, userInfo.userId,//执行加载视图
					circleId, pageNum);
			showProgressDialog();//显示dialog
		}else{
			showNetworkErrorDialog();
		}
		
	}
}
