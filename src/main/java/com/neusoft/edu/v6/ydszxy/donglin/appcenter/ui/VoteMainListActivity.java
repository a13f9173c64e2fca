/*
 * Hosts the three-tab vote list (everyone's, friends' and own votes) on a ViewPager driven by a
 * radio tab group. onCreate builds the tabs and an empty pager and, when online, starts
 * VoteMainListLoadTask and VoteMainListTask. onListLoaded merges each returned page into its tab's
 * list, updates the more-pages flags, then rebuilds the pager and listeners and reselects
 * currentTab. The lists, page numbers and flags are package-private fields, reachable from the
 * adapter, listeners and handler that receive this activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteMainListLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteMainListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class VoteMainListActivity extends BaseActivity {

	private Title titleBar;

	private RadioGroup tabGroup;
	ViewPager viewPager;

	RadioButton allTab;
	RadioButton friendTab;
	RadioButton mineTab;

	private VotePagerAdapter pagerAdapter;
	/**
	 * Items gathered for each tab: replaced with a fresh list when page 1 arrives and appended to
	 * for later pages.
	 */
	List allList = new ArrayList();
	List friendList = new ArrayList();
	List mineList = new ArrayList();

	/**
	 * Page last received for each tab, starting at 1 and kept unchanged when that tab's result is
	 * null.
	 */
	int allPage = 1;
	int friendPage = 1;
	int minePage = 1;
	
	/**
	 * Selected tab: 0 all, 1 friends, 2 mine, which is also the pager page index used by
	 * selectTab.
	 */
	int currentTab;

	/**
	 * True while the server's totalCount exceeds the items covered by the pages so far, at 10 per
	 * page.
	 */
	boolean hasMoreAll;
	boolean hasMoreFriend;
	boolean hasMoreMine;
	
	UserInfo loginUser = new UserInfo();
	
	
	/**
	 * Called again after every list load, because setupPager replaces the adapter each time.
	 */
	final void bindListeners() {
		this.viewPager
				.setOnPageChangeListener(new VoteMainPageListener(this));
		this.tabGroup
				.setOnCheckedChangeListener(new VoteTabCheckListener(this));
	}

	// 切换页签的背景与文字颜色，并显示对应页面
	static void selectTab(VoteMainListActivity activity, int index) {
		Resources res = activity.getResources();
		ColorStateList white = res.getColorStateList(R.color.white);
		ColorStateList gray = res.getColorStateList(R.color.bottom_menu_hover);
		// Index 1 and 2 highlight the friend and mine tabs; any other index, including 0,
		// highlights the all tab.
		if (index == 1) {
			activity.allTab.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.friendTab.setBackgroundResource(R.drawable.tag_three_second_p);
			activity.mineTab.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.allTab.setTextColor(gray);
			activity.friendTab.setTextColor(white);
			activity.mineTab.setTextColor(gray);
		} else if (index == 2) {
			activity.allTab.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.friendTab.setBackgroundResource(R.drawable.tag_three_second_n);
			activity.mineTab.setBackgroundResource(R.drawable.tag_three_third_p);
			activity.allTab.setTextColor(gray);
			activity.friendTab.setTextColor(gray);
			activity.mineTab.setTextColor(white);
		} else {
			activity.allTab.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.friendTab.setBackgroundResource(R.drawable.tag_three_second_n);
			activity.mineTab.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.allTab.setTextColor(white);
			activity.friendTab.setTextColor(gray);
			activity.mineTab.setTextColor(gray);
		}
		activity.viewPager.setCurrentItem(index);
	}

	/**
	 * A new adapter is built on each call, so the pager shows the lists as they stand at that
	 * moment.
	 */
	final void setupPager() {
		this.pagerAdapter = new VotePagerAdapter(this);
		this.viewPager.setAdapter(this.pagerAdapter);
	}

	/**
	 * True until the first onListLoaded, which clears it whatever the outcome.
	 */
	boolean loading = true;
	Handler handler = new VoteMainListHandler(this);

	/**
	 * The failure toast shows only when the network flag is false and all three results are null;
	 * otherwise each non-null result is merged. Example for the all tab: pageNo 2 with totalCount
	 * 25 appends its items and sets hasMoreAll, since 25 > 2*10, while totalCount 20 clears it. A
	 * result with no items leaves its list and flag as they were.
	 */
	public final void onListLoaded(boolean networkOk, VoteList all, VoteList friend,
			VoteList mine) {
		this.loading = false;
		if (networkOk || all != null || friend != null || mine != null) {
			allPage = all != null ? all.pageNo : allPage;
			// Page 1 means a fresh load, so old items are dropped before appending.
			if (all != null && allPage == 1) {
				allList = new ArrayList();
			}
			if (all != null && all.voteInfos != null && all.voteInfos.size() > 0) {

				int subCount = allPage * 10;
				allList.addAll(all.voteInfos);
				if (all.totalCount > subCount) {
					hasMoreAll = true;
				} else {
					hasMoreAll = false;
				}

			}

			friendPage = friend != null ? friend.pageNo : friendPage;
			if (friend != null && friendPage == 1) {
				friendList = new ArrayList();
			}
			if (friend != null && friend.voteInfos != null
					&& friend.voteInfos.size() > 0) {
				int subCount = friendPage * 10;
				friendList.addAll(friend.voteInfos);
				if (friend.totalCount > subCount) {
					hasMoreFriend = true;
				} else {
					hasMoreFriend = false;
				}

			}
			minePage = mine != null ? mine.pageNo : minePage;
			if (mine != null && minePage == 1) {
				mineList = new ArrayList();
			}
			if (mine != null && mine.voteInfos != null
					&& mine.voteInfos.size() > 0) {
				int subCount = minePage * 10;
				mineList.addAll(mine.voteInfos);
				if (mine.totalCount > subCount) {
					hasMoreMine = true;
				} else {
					hasMoreMine = false;
				}

			}

		} else
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT)
					.show();

		// Runs even after a failure, so the pager, listeners and selected tab are always rebuilt
		// and message 0 always reaches the handler.
		setupPager();
		bindListeners();
		// 设置当前填充页签
		this.viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}

	/**
	 * Acts only when both flags are true; the audit listener is attached to the whole title bar
	 * view, and a false result hides nothing.
	 */
	public final void onAuditResult(boolean networkOk, boolean isAdmin) {
		// 两项结果均为真时显示审核按钮
		if (networkOk && isAdmin) {
			titleBar.setHomeVisibility(View.VISIBLE);
			titleBar.setHomeText("审核");
			titleBar.setHomeIcon(R.drawable.prev);
			titleBar.setOnClickListener(new VoteCheckOpenListener(
					VoteMainListActivity.this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100008 is the result VoteDetailActivity sets after a successful delete: the screen moves
		// to tab 2 and reloads all lists, and onListLoaded then reselects that tab.
		if (resultCode == 100008) {

			currentTab=2;
			new VoteMainListLoadTask().execute(this, loginUser.uuid,
					loginUser.userId);
			showProgressDialog(false);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_list_main);

		loginUser = ((MyApplication) getApplication()).loadCurrentUser();
		currentTab = 0;
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("投票");
		titleBar.setTabVisibility(View.GONE);
		titleBar.setBackClickListener(new VoteBackClickListener(
				VoteMainListActivity.this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.GONE);

		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		Resources res = getResources();
		ColorStateList white = res.getColorStateList(R.color.white);
		ColorStateList gray = res.getColorStateList(R.color.bottom_menu_hover);
		currentTab = 0;

		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		allTab = (RadioButton) findViewById(R.id.radioAll);
		friendTab = (RadioButton) findViewById(R.id.radioFriend);
		mineTab = (RadioButton) findViewById(R.id.radioMine);
		allTab.setText("大家的投票");
		friendTab.setText("好友的投票");
		mineTab.setText("我的投票");
		allTab.setBackgroundResource(R.drawable.tag_three_first_p);
		friendTab.setBackgroundResource(R.drawable.tag_three_second_n);
		mineTab.setBackgroundResource(R.drawable.tag_three_third_n);

		allTab.setTextColor(white);
		friendTab.setTextColor(gray);
		mineTab.setTextColor(gray);

		setupPager();

		bindListeners();

		allList = new ArrayList();
		friendList = new ArrayList();
		mineList = new ArrayList();
		
		// The pager and handler start on empty lists before any data arrives, and onListLoaded
		// rebuilds them later.
		this.viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);

		boolean network_Valibale = this.isNetworkAvailable(getApplicationContext());
		if (network_Valibale) {
			new VoteMainListLoadTask().execute(this, loginUser.uuid,
					loginUser.userId);
			new VoteMainListTask().execute(this, loginUser.userId);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}
	}

}
