/*
 * One pull-to-refresh page of the vote check screen. It lists votes for one tab and loads them
 * through three tasks: VoteWaitListTask for tab 0, VotePassListTask for tab 1 and
 * VoteNoPassListTask for tab 2. A footer pull reloads page one of the current tab, and a header
 * pull asks for the next page. Each task reports back to onDataLoaded, which updates the lists and
 * paging fields on the VoteCheckListActivity, then rebuilds the pager and reselects the current
 * tab. All paging state lives on the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.VoteCheckListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteNoPassListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VotePassListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteWaitListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class VoteListView extends RelativeLayout
    implements FooterRefreshListener, HeaderRefreshListener
{

    private VoteCheckListAdapter adapter;
    final VoteCheckListActivity activity;
    private List items;
    /**
     * The pager position of this view, passed to the adapter along with the list.
     */
    private int page;
    private View noDataView;
    private PullToRefreshView refreshView;
    private ListView listView;

    public VoteListView(VoteCheckListActivity voteChecklistactivity, Context context, List list, int i)
    {
        super(context);
        activity = voteChecklistactivity;
        items = list;
        page = i;
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.fragment_selection_common, this);
        noDataView = findViewById(R.id.no_date_view);
        // The empty view is hidden while items exist or the activity is still loading; only an
        // empty list after loading shows it.
        if(items != null && items.size() > 0)
        {
            noDataView.setVisibility(View.GONE);
        } else
        if(voteChecklistactivity.loading)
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
        adapter = new VoteCheckListAdapter(voteChecklistactivity);
        listView.setAdapter(adapter);
        adapter.setItems(items, page);
        listView.setOnItemClickListener(new VoteListItemClickListener2(this));
        listView.setOnItemLongClickListener(new VoteListItemLongClickListener(this));
    }

    /**
     * flag reports success, and type must be non-null: "wait" updates the all tab, "pass" the
     * passed tab and "nopass" the failed tab. Any other type updates nothing, but the pager is
     * still rebuilt. Refresh indicators and the progress dialog close on success and failure.
     */
    public final void onDataLoaded(boolean flag, VoteList votelist, String type)
    {
        if(flag)
        {
        	if(type.equals("wait"))
        	{
	            // A null result keeps the old page; if that is 1, the list is still replaced by an
	            // empty one.
	            if(votelist != null) activity.allPage = votelist.pageNo;
	            // Page 1 is a fresh load, so the old list is dropped rather than appended to.
	            if(activity.allPage == 1)
	            {
	                activity.allItems = new ArrayList();
	            }
	            if(votelist != null && votelist.voteInfos != null && votelist.voteInfos.size() > 0)
	            {
	                // Pages hold 10 votes: page 3 with totalCount 31 gives 31 > 30, so more exist;
	                // totalCount 30 means none.
	                int i = activity.allPage * 10;
	                activity.allItems.addAll(votelist.voteInfos);
	                if(votelist.totalCount > i)
	                {
	                    activity.hasMoreAll = true;
	                } else
	                {
	                    activity.hasMoreAll = false;
	                }
	            }
        	}
        	else if(type.equals("pass"))
        	{
        		// The passed tab follows the same page, reset and 10-per-page rules as the all
        		// tab.
        		if(votelist != null) activity.passedPage = votelist.pageNo;
	            if(activity.passedPage == 1)
	            {
	                activity.passedItems = new ArrayList();
	            }
	            if(votelist != null && votelist.voteInfos != null && votelist.voteInfos.size() > 0)
	            {
	                int i = activity.passedPage * 10;
	                activity.passedItems.addAll(votelist.voteInfos);
	                if(votelist.totalCount > i)
	                {
	                    activity.hasMorePassed = true;
	                } else
	                {
	                    activity.hasMorePassed = false;
	                }
	            }
        	}
        	else if(type.equals("nopass"))
        	{
        		// The same rules apply again for the failed tab, with failedPage, failedItems and
        		// hasMoreFailed.
        		if(votelist != null) activity.failedPage = votelist.pageNo;
        		if(activity.failedPage == 1)
	            {
	                activity.failedItems = new ArrayList();
	            }
	            if(votelist != null && votelist.voteInfos != null && votelist.voteInfos.size() > 0)
	            {
	            	int i = activity.failedPage * 10;
	                activity.failedItems.addAll(votelist.voteInfos);
	                if(votelist.totalCount > i)
	                {
	                	activity.hasMoreFailed = true;
	                } else
	                {
	                	activity.hasMoreFailed = false;
	                }
	            }
        	}
            // The pager is rebuilt so every tab gets a new view over the updated lists;
            // setCurrentItem then keeps the user on the same tab.
            activity.initPager();
            activity.setListeners();
            activity.viewPager.setCurrentItem(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
        } else
        {
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
        // Both indicators finish since this one method answers header and footer pulls.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }

    /**
     * Footer pull reloads the current tab from page 1; a tab outside 0 to 2 does nothing.
     */
    public final void onFooterRefresh()
    {
        switch(activity.currentTab)
        {
        default:
            break;

        case 0:
            // Resetting to 1 before the request means onDataLoaded clears the list even if the
            // result comes back null.
            activity.allPage = 1;
            VoteWaitListTask task = new VoteWaitListTask();
            // Arguments are the activity, this view as callback, the user id, the page number and
            // the user id again.
            task.execute(activity, this,activity.user.userId, activity.allPage, activity.user.userId);
            break;

        case 1:
            activity.passedPage = 1;
            VotePassListTask task1 = new VotePassListTask();
    		task1.execute(activity, this, activity.user.userId, activity.passedPage,activity.user.userId);
            break;

        case 2:
            activity.failedPage = 1;
            VoteNoPassListTask task2 = new VoteNoPassListTask();
            task2.execute(activity, this, activity.user.userId, activity.failedPage,activity.user.userId);
            break;
        }
    }

    /**
     * Pulling the header requests the next page, but only while the tab has more. The stored page
     * number changes only when the result arrives.
     */
    public final void onHeaderRefresh()
    {
        switch(activity.currentTab)
        {
        default:
            break;

        case 0:
            if(activity.hasMoreAll)
            {
                VoteWaitListTask task = new VoteWaitListTask();
    			// Example: after page 2 has loaded, allPage is 2 and this requests page 3.
    			task.execute(activity, this, activity.user.userId, activity.allPage + 1,activity.user.userId);
            } else
            {
                refreshView.onFooterRefreshComplete();
            }
            break;

        case 1:
            if(activity.hasMorePassed)
            {
        		VotePassListTask task1 = new VotePassListTask();
        		task1.execute(activity, this, activity.user.userId, activity.passedPage + 1,activity.user.userId);
            } else
            {
                refreshView.onFooterRefreshComplete();
            }
            break;

        case 2:
            if(activity.hasMoreFailed)
            {
                VoteNoPassListTask task2 = new VoteNoPassListTask();
    			task2.execute(activity, this,activity.user.userId, activity.failedPage + 1,activity.user.userId);
            } else
            {
                refreshView.onFooterRefreshComplete();
            }
            break;
        }
    }
}
