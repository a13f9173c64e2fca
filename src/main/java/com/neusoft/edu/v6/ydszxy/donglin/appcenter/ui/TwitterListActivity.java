/*
 * Shows two pages of posts, friends' and the user's own, in a ViewPager whose tab header lives in
 * the Title bar. TwitterPagingTask fetches both lists; onLoadPosts merges the results into
 * friendPosts and minePosts, tracks paging and rebuilds the pager adapter. Deletion goes from
 * confirmDelete through the dialog listeners to onDeleteResult, which refetches. A 1000001 result
 * from the create screen selects tab 1 and refetches.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.twitter.TwitterListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.TwitterPagingTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

public class TwitterListActivity extends BaseActivity{
	
	Handler handler = new TwitterListHandler(this);
	/**
	 * Pager position to restore after each adapter rebuild: 0 for friends' posts, 1 for the user's
	 * own.
	 */
	int currentTab;
	List friendPosts = new ArrayList();
	List minePosts = new ArrayList();
	/**
	 * Last page number the server returned for each list. Page 1 replaces the list, later pages
	 * append to it.
	 */
	int friendPage = 1;
	int minePage = 1;
	boolean hasMoreFriendPosts;
	boolean hasMoreMinePosts;
	UserInfo user = new UserInfo();
	/**
	 * Starts true and is cleared when the first results arrive in onLoadPosts.
	 */
	boolean loading = true;
	Title titleBar;
	ViewPager viewPager;
	private TwitterListPagerAdapter pageListener;
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huati_list_main);
		user = ((MyApplication) getApplication()).loadCurrentUser();
		currentTab = 0;
		this.titleBar = ((Title) findViewById(R.id.title_layout));
		this.titleBar.setTitleText("微博");
		this.titleBar.setTitleVisibility(View.INVISIBLE);
		this.titleBar.setTabVisibility(View.VISIBLE);
		this.titleBar.setLeftTabText("好友的微博");
		this.titleBar.setRightTabText("我的微博");
		this.titleBar.setBackClickListener(new TwitterListBackListener(this));
		this.titleBar.setBackVisibility(View.VISIBLE);
		this.titleBar.setHomeIcon(R.drawable.plus);
		this.titleBar.setHomeText("新建");
		this.titleBar.setHomeVisibility(View.VISIBLE);
		this.titleBar.setHomeClickListener(new TwitterListCreateListener(this));
		this.viewPager = ((ViewPager) findViewById(R.id.mViewPager));
		initPager();
		setListeners();
		// The lists are reset after the pager is built, so the first display starts empty until
		// onLoadPosts fills them.
		friendPosts = new ArrayList();
		minePosts = new ArrayList();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		if (isNetworkAvailable(getApplicationContext()))
		{
			TwitterPagingTask task = new TwitterPagingTask();
			task.execute(this, user.userId, user.password, user.uuid);
			showProgressDialog();
		}
		else
		{
			showNetworkErrorDialog();
		}
	}
	
	final void setListeners() {
		viewPager.setOnPageChangeListener(new TwitterListPageChangeListener(this));
		titleBar.setTabCheckListener(new TwitterListCheckedListener(this));
	}

	// Switches the title tab and the pager to the given position
	static void selectTab(TwitterListActivity activity, int position)
	{
		// Only position 1 selects the right tab. Any other value highlights the left tab, but the
		// pager still moves to the given position.
		if (position != 0 && position == 1)
		{
			activity.titleBar.selectRightTab();
		}
		else
		{
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(position);
	}
	
	/**
	 * A new adapter is created on every call, which is how the pages pick up changed list fields.
	 */
	final void initPager() {
		pageListener = new TwitterListPagerAdapter(this);
		viewPager.setAdapter(pageListener);
	}

	public final void onLoadPosts(TwitterListResponse friend, TwitterListResponse mine)
	{
		loading = false;
		if (null != friend)
		{
			if (null != friend.items)
			{
				friendPage = friend.pageNo;
				// Page 1 starts a fresh list so a reload does not duplicate older posts.
				if (friendPage == 1)
				{
					friendPosts = new ArrayList();
				}
				if ((friend != null) && (friend.items != null) && (friend.items.size() > 0))
				{
					// Assumes 10 posts per page. For example, on page 2 with totalCount 25, 25 >
					// 20 so more posts exist; on page 3, 25 > 30 is false.
					int itemCount = friendPage * 10;
					friendPosts.addAll(friend.items);
					if (friend.totalCount > itemCount)
					{
						hasMoreFriendPosts = true;
					}
					else
					{
						hasMoreFriendPosts = false;
					}			
				}
			}
		}
		if ((null != mine) && (null != mine.items))
		{
			minePage = mine.pageNo;
			if (minePage == 1)
			{
				minePosts = new ArrayList();
			}
			if ((mine != null) && (mine.items != null) && (mine.items.size() > 0))
			{
				int itemCount2 = minePage * 10;

				minePosts.addAll(mine.items);
				if (mine.totalCount > itemCount2)
				{
					hasMoreMinePosts = true;
				}
				else
				{
					hasMoreMinePosts = false;
				}
			}
		}
		else
		{
			// The network toast depends only on the own-posts response; a missing friends response
			// fails silently.
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// Replacing the adapter resets the pager, so listeners are re-attached and currentTab is
		// reapplied afterwards.
		initPager();
		setListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();
	}
	
	public final void confirmDelete(final String topicId)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("确认是否删除该微博吗？")
		.setPositiveButton(R.string.yes,new TwitterListConfirmListener(this, topicId)).setNegativeButton(R.string.no, new TwitterListCancelListener(this)).create();
		alertDialog.show();
	}
	
	public final void onDeleteResult(boolean networkAvailable, boolean result)
	{
		closeProgressDialog();
		if ((networkAvailable) && (result))
		{
			// After a successful delete, both lists are fetched again from the first page rather
			// than removing the item locally.
			TwitterPagingTask task = new TwitterPagingTask();
			task.execute(this, user.userId, user.password, user.uuid);
			showProgressDialog();
			Toast.makeText(this, "删除微博成功！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(this, "删除微博失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only reacts to the code TwitterCreateActivity sets after a successful create; other
		// results, including a normal back press, leave the lists unchanged.
		if (resultCode == 1000001)
		{
			if (isNetworkAvailable(getApplicationContext()))
			{
				currentTab = 1;
				TwitterPagingTask task = new TwitterPagingTask();
				task.execute(this, user.userId, user.password, user.uuid);
				showProgressDialog(false);
			}
			else
			{
				showNetworkErrorDialog();
			}
		}
	}
}
