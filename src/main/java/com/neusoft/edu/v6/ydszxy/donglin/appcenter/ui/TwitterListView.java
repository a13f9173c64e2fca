/*
 * One pull-to-refresh list page of the post screen, showing a post list and loading more through
 * TwitterFriendsTask. Pulling the footer reloads page one of the current tab, and pulling the
 * header asks for the next page; either way the task reports back through onDataLoaded. That
 * method stores the page number and posts on the TwitterListActivity, then rebuilds the pager,
 * re-applies listeners and reselects currentTab. Paging state lives on the activity, so all pages
 * share it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.twitter.TwitterListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.StreamAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.TwitterFriendsTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class TwitterListView extends RelativeLayout implements FooterRefreshListener,
                                                                     HeaderRefreshListener
{
    private StreamAdapter adapter;
    final TwitterListActivity activity;
    /**
     * Same list object held by the activity; the item click listener reads it.
     */
    List items;
    private boolean isMyList;
    private View noDataView;
    private PullToRefreshView refreshView;
    private ListView listView;

    public TwitterListView(TwitterListActivity activity1, Context context, List list, int i)
    {
        super(context);
        activity = activity1;
        items = list;
        if(i == 1)
        {
            isMyList = true;
        } else
        {
            isMyList = false;
        }
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.fragment_selection_common, this);
        noDataView = findViewById(R.id.no_date_view);
        // The empty view stays hidden while the activity is still loading, so an empty list only
        // shows it once loading has ended.
        if(items != null && items.size() > 0)
        {
            noDataView.setVisibility(View.GONE);
        } else
        if(activity1.loading)
        {
            noDataView.setVisibility(View.GONE);
        } else
        {
            noDataView.setVisibility(View.VISIBLE);
        }
        refreshView = (PullToRefreshView)findViewById(R.id.fresh_list_refresh_view);
        listView = (ListView)findViewById(R.id.fresh_list_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        adapter = new StreamAdapter(activity1);
        listView.setAdapter(adapter);
        adapter.setItems(items);
        listView.setOnItemClickListener(new TwitterListItemClickListener(this));
        listView.setOnItemLongClickListener(new TwitterListItemLongClickListener(this));
    }

    /**
     * flag reports success. tabTag must be non-null: "friends" updates the friend tab, while any
     * other tag updates the user's own posts. The refresh controls finish and the progress dialog
     * closes on success and failure alike.
     */
    public final void onDataLoaded(boolean flag, TwitterListResponse twitterlistresponse, String tabTag)
    {
        if(flag)
        {
        	if(tabTag.equals("friends"))
        	{
	            // A null response keeps the old page number; if that was 1, the list is still
	            // reset to empty below.
	            if(twitterlistresponse != null) activity.friendPage = twitterlistresponse.pageNo;
	            // Page 1 means a fresh load, so the old list is replaced rather than appended to.
	            if(activity.friendPage == 1)
	            {
	                activity.friendPosts = new ArrayList();
	            }
	            // An empty or missing item list leaves hasMoreFriendPosts as it was.
	            if(twitterlistresponse != null && twitterlistresponse.items != null && twitterlistresponse.items.size() > 0)
	            {
	                // Pages hold 10 posts: on page 2 with totalCount 25, 25 > 20 so more exist;
	                // with totalCount 20 they do not.
	                int totalTemp = activity.friendPage * 10;
	                activity.friendPosts.addAll(twitterlistresponse.items);
	                if(twitterlistresponse.totalCount > totalTemp)
	                {
	                    activity.hasMoreFriendPosts = true;
	                } else
	                {
	                    activity.hasMoreFriendPosts = false;
	                }
	            }
        	}
        	else
        	{
        		if(twitterlistresponse != null) activity.minePage = twitterlistresponse.pageNo;
	            if(activity.minePage == 1)
	            {
	                activity.minePosts = new ArrayList();
	            }
	            if(twitterlistresponse != null && twitterlistresponse.items != null && twitterlistresponse.items.size() > 0)
	            {
	                int totalTemp = activity.minePage * 10;
	                activity.minePosts.addAll(twitterlistresponse.items);
	                if(twitterlistresponse.totalCount > totalTemp)
	                {
	                	activity.hasMoreMinePosts = true;
	                } else
	                {
	                	activity.hasMoreMinePosts = false;
	                }
	            }
        	}
            // Rebuilding the pager creates fresh views over the updated lists, then currentTab is
            // reselected so the user stays on the same tab.
            activity.initPager();
            activity.setListeners();
            activity.viewPager.setCurrentItem(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
        } else
        {
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
        // Both indicators are finished because this one method serves header and footer pulls.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }

    /**
     * Footer pull reloads the current tab from page 1; tabs other than 0 and 1 do nothing.
     */
    public final void onFooterRefresh()
    {
    	TwitterFriendsTask task = new TwitterFriendsTask();
    	switch (activity.currentTab) {
			case 0:
				// Setting page 1 before the request means a null response still clears the list in
				// onDataLoaded.
				activity.friendPage = 1;
				// Arguments: activity, this view as callback, the tab tag, user id, password, page
				// number and uuid.
				task.execute(activity, this, "friends",activity.user.userId,activity.user.password,activity.friendPage,activity.user.uuid);
				break;
			case 1:
				activity.minePage = 1;
				task.execute(activity, this, "my",activity.user.userId,activity.user.password,activity.minePage,activity.user.uuid);
				break;
			default:
				break;
		}
    }

    /**
     * Pulling the header fetches the next page, but only while the current tab reports more. The
     * page number is taken from the response once the request succeeds.
     */
    public final void onHeaderRefresh()
    {
    	TwitterFriendsTask task = new TwitterFriendsTask();
        switch (activity.currentTab)
		{
		case 0:
			if(activity.hasMoreFriendPosts){
				task.execute(activity, this, "friends", activity.user.userId,activity.user.password,activity.friendPage + 1,activity.user.uuid);
			}
			else{
        		refreshView.onFooterRefreshComplete();
        	}
			break;
		case 1:
			if(activity.hasMoreMinePosts)
			{
				task.execute(activity, this, "my", activity.user.userId, activity.user.password, activity.minePage + 1, activity.user.uuid);
			} else
			{
				refreshView.onFooterRefreshComplete();
			}
			break;
		default:
			break;
		}
    }
}
