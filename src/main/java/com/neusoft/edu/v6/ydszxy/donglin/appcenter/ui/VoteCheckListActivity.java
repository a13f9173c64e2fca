/*
 * Shows votes awaiting review, passed votes and failed votes on three ViewPager pages, selected by
 * a three-button RadioGroup. VoteCheckTask fetches all three lists, and onVoteListResult merges
 * each response into its own list with its own page and more-items flag, then rebuilds the pager.
 * submitVote sends a review decision through VoteCheckListTask; onSubmitResult then refetches
 * everything. selectTab keeps tab backgrounds, text colors and pager position in step.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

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
import com.neusoft.edu.vote.VoteInfo;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteCheckListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteCheckTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class VoteCheckListActivity extends BaseActivity {
	Handler handler;
	int currentTab;
	List failedItems;
	List passedItems;
	List allItems;
	int allPage;
	int passedPage;
	int failedPage;
	boolean hasMoreAll;
	boolean hasMorePassed;
	boolean hasMoreFailed;
	UserInfo user;
	boolean loading;
	private Title titleBar;
	private RadioGroup tabGroup;
	RadioButton allTab;
	RadioButton passedTab;
	RadioButton failedTab;
	ViewPager viewPager;
	private VoteListPagerAdapter pageListener;

	/**
	 * Sets up the lists, page counters, loading flag and handler before onCreate runs, so the
	 * handler exists before onCreate sends its first message.
	 */
	public VoteCheckListActivity()
	{
		allItems = new ArrayList();
		passedItems = new ArrayList();
		failedItems = new ArrayList();
		allPage = 1;
		passedPage = 1;
		failedPage = 1;
		loading = true;
		user = new UserInfo();
		handler = new VoteCheckListHandler(this);
	}

	final void setListeners() {
		viewPager.setOnPageChangeListener(new VoteCheckPageListener(this));
		tabGroup.setOnCheckedChangeListener(new VoteCheckRadioListener(this));
	}

	// Highlights the tab at the given position and shows its page
	static void selectTab(VoteCheckListActivity activity, int position)
	{
		Resources resources = activity.getResources();
		ColorStateList selectedColor = resources.getColorStateList(R.color.white);
		ColorStateList normalColor = resources.getColorStateList(R.color.bottom_menu_hover);
		if (position != 0)
		{
			if (position == 1)
			{
				activity.allTab.setBackgroundResource(R.drawable.tag_three_first_n);
				activity.passedTab.setBackgroundResource(R.drawable.tag_three_second_p);
				activity.failedTab.setBackgroundResource(R.drawable.tag_three_third_n);
				activity.allTab.setTextColor(normalColor);
				activity.passedTab.setTextColor(selectedColor);
				activity.failedTab.setTextColor(normalColor);
				activity.viewPager.setCurrentItem(position);
				return;
			}
			if (position == 2)
			{
				activity.allTab.setBackgroundResource(R.drawable.tag_three_first_n);
				activity.passedTab.setBackgroundResource(R.drawable.tag_three_second_n);
				activity.failedTab.setBackgroundResource(R.drawable.tag_three_third_p);
				activity.allTab.setTextColor(normalColor);
				activity.passedTab.setTextColor(normalColor);
				activity.failedTab.setTextColor(selectedColor);
				activity.viewPager.setCurrentItem(position);
				return;
			}
		}
		activity.allTab.setBackgroundResource(R.drawable.tag_three_first_p);
		activity.passedTab.setBackgroundResource(R.drawable.tag_three_second_n);
		activity.failedTab.setBackgroundResource(R.drawable.tag_three_third_n);
		activity.allTab.setTextColor(selectedColor);
		activity.passedTab.setTextColor(normalColor);
		activity.failedTab.setTextColor(normalColor);
		activity.viewPager.setCurrentItem(position);
	}

	final void initPager() {
		pageListener = new VoteListPagerAdapter(this);
		this.viewPager.setAdapter(pageListener);
	}

	public final void submitVote(VoteInfo voteItem, String check)
	{
		VoteCheckListTask task = new VoteCheckListTask();
		// The review decision is sent with the vote's creator, name and id plus the signed-in
		// user's id from getCurrentUser.
		task.execute(this, getCurrentUser().userId, voteItem.voteCreator, voteItem.voteName, voteItem.voteId, check);
		showProgressDialog(false);
	}

	public final void onVoteListResult(boolean networkAvailable, VoteList publishResponse, VoteList passedResponse
			, VoteList failedResponse)
	{
		loading = false;
		// The failure toast appears only when the network is down and all three responses are
		// missing. In any other case each non-null response is merged.
		if ((!networkAvailable) && (publishResponse == null) && (passedResponse == null) && (failedResponse == null))
		{
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// A missing response keeps the previous page number and list untouched, so one failed
			// list does not clear the others.
			allPage = (publishResponse != null) ? publishResponse.pageNo : allPage;
			if ((publishResponse != null) && (allPage == 1))
			{
				allItems = new ArrayList();
			}
			if ((publishResponse != null) && (publishResponse.voteInfos != null) && (publishResponse.voteInfos.size() > 0))
			{
				// Assumes 10 votes per page. For example, page 1 with totalCount 12 gives 12 > 10,
				// so more votes exist; with totalCount 10 there are none.
				int itemCount = allPage * 10;
				allItems.addAll(publishResponse.voteInfos);
				if (publishResponse.totalCount > itemCount)
				{
					hasMoreAll = true;
				}
				else
				{
					hasMoreAll = false;
				}
			}
			passedPage = (passedResponse != null) ? passedResponse.pageNo : passedPage;
			if ((passedResponse != null) && (passedPage == 1))
			{
				passedItems = new ArrayList();
			}
			if ((passedResponse != null) && (passedResponse.voteInfos != null) && (passedResponse.voteInfos.size() > 0))
			{
				int itemCount = passedPage * 10;
				passedItems.addAll(passedResponse.voteInfos);
				if (passedResponse.totalCount > itemCount)
				{
					hasMorePassed = true;
				}
				else
				{
					hasMorePassed = false;
				}
			}
			failedPage = (failedResponse != null) ? failedResponse.pageNo : failedPage;
			// As for the other two lists, page 1 replaces the list and later pages append to it.
			if ((failedResponse != null) && (failedPage == 1)) {
				failedItems = new ArrayList();
			}
			if ((failedResponse != null) && (failedResponse.voteInfos != null) && (failedResponse.voteInfos.size() > 0))
			{
				int itemCount = failedPage * 10;
				failedItems.addAll(failedResponse.voteInfos);
				if (failedResponse.totalCount > itemCount)
				{
					hasMoreFailed = true;
				}
				else
				{
					hasMoreFailed = false;
				}
			}
		}
		// A new adapter resets the pager, so listeners are re-attached and currentTab is reapplied
		// to keep the user's page.
		initPager();
		setListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}

	public final void onSubmitResult(boolean networkAvailable, boolean result)
	{
		closeProgressDialog();
		if ((networkAvailable) && (result))
		{
			// The passed flag reflects the network state when the submit ran. The check is
			// repeated before refetching because the connection may have dropped since.
			if (isNetworkAvailable(getApplicationContext()))
			{
				VoteCheckTask task = new VoteCheckTask();
				task.execute(this, user.uuid, user.userId);
				showProgressDialog();
			}
			else
			{
				showNetworkErrorDialog();
			}
		}
		else
		{
			Toast.makeText(this, "操作失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_list_main);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		currentTab = 0;
		this.titleBar = ((Title) findViewById(R.id.title_layout));
		this.titleBar.setTitleText("投票审核");
		this.titleBar.setTabVisibility(View.GONE);
		this.titleBar.setBackClickListener(new VoteCheckBackListener(this));
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setHomeVisibility(View.GONE);
		this.viewPager = ((ViewPager) findViewById(R.id.mViewPager));
		Resources resource = getResources();
		ColorStateList cl_menu_hover = resource.getColorStateList(R.color.white);
		ColorStateList cl_menu_n = resource.getColorStateList(R.color.bottom_menu_hover);
		currentTab = 0;
		this.tabGroup = ((RadioGroup) findViewById(R.id.radioGroup));
		this.allTab = ((RadioButton) findViewById(R.id.radioAll));
		// The passed and failed tabs reuse the layout's radioFriend and radioMine buttons; only
		// their text and styling differ here.
		this.passedTab = ((RadioButton) findViewById(R.id.radioFriend));
		this.failedTab = ((RadioButton) findViewById(R.id.radioMine));
		allTab.setText("待审核投票");
		passedTab.setText("已通过投票");
		failedTab.setText("未通过投票");
		// Matches what selectTab sets for position 0, so the initial look agrees with currentTab
		// 0.
		allTab.setBackgroundResource(R.drawable.tag_three_first_p);
		passedTab.setBackgroundResource(R.drawable.tag_three_second_n);
		failedTab.setBackgroundResource(R.drawable.tag_three_third_n);
		allTab.setTextColor(cl_menu_hover);
		passedTab.setTextColor(cl_menu_n);
		failedTab.setTextColor(cl_menu_n);
		initPager();
		setListeners();
		// The lists are reset after the pager is built, so the first display is empty until the
		// first VoteCheckTask result arrives.
		allItems = new ArrayList();
		passedItems = new ArrayList();
		failedItems = new ArrayList();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		if (isNetworkAvailable(getApplicationContext()))
		{
			VoteCheckTask task = new VoteCheckTask();
			task.execute(this, user.uuid, user.userId);
			showProgressDialog();
		}
		else
		{
			showNetworkErrorDialog();
		}
	}
}
