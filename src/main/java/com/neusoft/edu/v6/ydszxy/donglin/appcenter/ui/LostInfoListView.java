/*
 * A pager page that lists lost-and-found items for one of two tabs, with pull-to-refresh at both
 * ends. Pulling the header asks LostListTask for the next page of the current tab while that tab's
 * has-more flag allows it. Pulling the footer resets the tab to page 1 and reloads it. Results are
 * applied in onLoadFinished, which updates the page counter, item list and has-more flag kept on
 * LostAllListActivity. It then calls initPagerAdapter, initListeners and setCurrentItem on the
 * activity, so the lists reach the screen through the activity rather than through this view's
 * adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.lostfound.LostItem;
import com.neusoft.edu.lostfound.LostListResponse;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.LostListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.LostListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class LostInfoListView extends RelativeLayout implements FooterRefreshListener, HeaderRefreshListener {
    /**
     * Holds every piece of shared paging state: tab index, page counters, item lists and has-more
     * flags.
     */
    final LostAllListActivity activity;
    private ListView listView;
    private View emptyView;
    private PullToRefreshView refreshView;
    private LostListAdapter adapter;
    /**
     * The list given by the pager. It is handed to the adapter as it is and may be null or empty.
     */
    private List items;
    private boolean ascending;

    public LostInfoListView(LostAllListActivity activity, Context context, List items, int sortType) {
        super(context);
        this.activity = activity;
        this.items = items;
        // The pager passes its position as sortType, so page 1 gets false and page 0 gets true.
        if (sortType == 1)
            this.ascending = false;
        else
            this.ascending = true;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_selection_common, this);
        emptyView = findViewById(R.id.no_date_view);
        // The empty placeholder shows only when there are no items and the activity is past its
        // first load. During the initial fetch a blank list shows no placeholder.
        if (this.items != null && this.items.size() > 0) {
            emptyView.setVisibility(GONE);
        } else {
            if (!activity.firstLoad) {
                emptyView.setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
        refreshView = (PullToRefreshView)findViewById(R.id.fresh_list_refresh_view);
        listView = (ListView)findViewById(R.id.fresh_list_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        adapter = new LostListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItems(this.items);
        // Item clicks here do nothing, and a long press only shows a toast.
        listView.setOnItemClickListener(new LostListItemClickListener(this));
        listView.setOnItemLongClickListener(new LostListItemLongClickListener(this));
    }

    @Override
    public final void onHeaderRefresh() {
        // A tab index other than 0 or 1 sends no request.
        LostListTask task = new LostListTask();
        switch (activity.tabIndex) {
            case 0:
                if(activity.tabOneHasMore){
                    // The request names the page after the counter; onLoadFinished advances the
                    // counter from the response once the page has arrived.
                    task.execute(activity, LostInfoListView.this, "0", activity.user.userId, activity.user.password, activity.tabOnePage + 1, activity.user.uuid);
                }else{
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 1:
                if(activity.tabTwoHasMore){
                    // Same as tab one: with tabTwoPage at 2 the request asks for page 3, and
                    // tabTwoPage stays 2 until a response is applied.
                    task.execute(activity, LostInfoListView.this, "1", activity.user.userId, activity.user.password, activity.tabTwoPage + 1, activity.user.uuid);
                }else{
                    refreshView.onFooterRefreshComplete();
                }
                break;
        }
    }

    @Override
    public final void onFooterRefresh() {
        // Setting the counter to 1 before the request means onLoadFinished starts a fresh list
        // even if the response comes back null.
        LostListTask task = new LostListTask();
        switch (activity.tabIndex) {
            case 0:
                activity.tabOnePage = 1;
                task.execute(activity, this, "0", activity.user.userId, activity.user.password, activity.tabOnePage, activity.user.uuid);
                break;
            case 1:
                activity.tabTwoPage = 1;
                task.execute(activity, this, "1", activity.user.userId, activity.user.password, activity.tabTwoPage, activity.user.uuid);
                break;
        }
    }
    
    /**
     * type "0" updates tab one's state and any other value updates tab two's. The page number is
     * taken from the response.
     */
    public final void onLoadFinished(boolean success, LostListResponse response, String type){
		// On failure no shared state changes and only a toast is shown.
		if(success){
			if(type.equals("0")){
				// With a null response the counter stays where the refresh left it.
				if(response != null) activity.tabOnePage = response.pageNo;
				// Page 1 replaces the list and drops items from earlier pages. Later pages append
				// to it.
				if(activity.tabOnePage == 1){
					activity.tabOneItems = new ArrayList<LostItem>();
				}
				
				// An empty or missing page appends nothing and leaves tabOneHasMore unchanged.
				if(response != null && response.lostItems != null && response.lostItems.size() > 0){
					int pageSize = 0;
					// Assumes 10 items per page. On page 2, pageSize is 20, so a totalCount of 25
					// keeps hasMore true and a totalCount of 20 sets it false.
					pageSize = activity.tabOnePage * 10;
					activity.tabOneItems.addAll(response.lostItems);
					if(response.totalCount > pageSize){
						activity.tabOneHasMore = true;
					}else{
						activity.tabOneHasMore = false;
					}
				}
			}else{
				// Tab two follows exactly the same rules as tab one, using its own counter, list
				// and flag.
				if(response != null) activity.tabTwoPage = response.pageNo;
				if(activity.tabTwoPage == 1){
					activity.tabTwoItems = new ArrayList<LostItem>();
				}
				
				if(response != null && response.lostItems != null && response.lostItems.size() > 0){
					int pageSize = 0;
					pageSize = activity.tabTwoPage * 10;
					activity.tabTwoItems.addAll(response.lostItems);
					if(response.totalCount > pageSize){
						activity.tabTwoHasMore = true;
					}else{
						activity.tabTwoHasMore = false;
					}
				}
			}
			activity.initPagerAdapter();
			activity.initListeners();
			activity.viewPager.setCurrentItem(activity.tabIndex);
			activity.handler.sendEmptyMessage(0);
		}else{
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// This runs after both success and failure, so both refresh indicators and the progress
		// dialog always close after a load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}
}
