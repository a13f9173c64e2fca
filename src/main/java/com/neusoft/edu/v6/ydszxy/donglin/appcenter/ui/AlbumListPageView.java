/*
 * Builds one page of the album screen's pager: a pull-to-refresh list bound to an AlbumAdapter2,
 * with a placeholder shown when there is nothing to list. A pull gesture starts
 * AlbumQuanziListLoader for the activity's current tab and passes this page in. handleResponse
 * merges a result into the activity's album or photo list and paging fields, rebuilds the pager
 * and ends the refresh indicators. Page numbers, more-data flags and lists live on the activity,
 * so both pages read and write the same state.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.album.AlbumList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.AlbumAdapter2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumQuanziListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListPageView extends RelativeLayout implements
		FooterRefreshListener, HeaderRefreshListener {
	final AlbumQuanziListActivity activity;
    private AlbumAdapter2 adapter;
    /**
     * Holds the list object passed in at construction and keeps that reference even after the
     * activity replaces its list.
     */
    List items;
    private ListView listView;
    /**
     * True only for the page built at position 1.
     */
    boolean myTab;
    private View noDataView;
    private PullToRefreshView refreshView;
    
    public AlbumListPageView(AlbumQuanziListActivity activity, Context paramContext, List paramList, int paramInt) {
        super(paramContext);
        this.activity = activity;
        this.items = paramList;
        if (paramInt == 1) {
            this.myTab = true;
        } else {
            this.myTab = false;
        }
        ((LayoutInflater) paramContext.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_selection_common, this);
        this.noDataView = findViewById(R.id.no_date_view);
        // The placeholder stays hidden while activity.firstLoad is true. It appears only when the
        // list is empty or null and firstLoad is false.
        if ((this.items != null) && (this.items.size() > 0)) {
            this.noDataView.setVisibility(View.GONE);
        } else if (this.activity.firstLoad) {
            this.noDataView.setVisibility(View.GONE);
        } else {
            this.noDataView.setVisibility(View.VISIBLE);
        }
        this.refreshView = ((PullToRefreshView) findViewById(R.id.fresh_list_refresh_view));
        this.listView = ((ListView) findViewById(R.id.fresh_list_view));
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.adapter = new AlbumAdapter2(this.activity, this.myTab);
        this.listView.setAdapter(this.adapter);
        this.adapter.setItems(this.items);
        this.listView.setOnItemClickListener(new AlbumListItemClickListener(this));
        this.listView.setOnItemLongClickListener(new AlbumListItemLongClickListener(this));
    }
    
    /**
     * flag reports success, and s names the list type: "all" updates albums, any other value
     * updates photos. Page 1 starts a new list and later pages append to it.
     */
    public final void handleResponse(boolean flag, AlbumList albumList, String s) {
    	if (flag) {
    		if (s.equals("all")) {
    			// A null response leaves albumPage unchanged, so the page-1 check below uses the
    			// previous page.
    			if (albumList != null) activity.albumPage= albumList.pageNo;
    			if (activity.albumPage == 1) {
    				activity.albums = new ArrayList();
    			}
    			// An empty or missing album list leaves hasMoreAlbums as it was.
    			if (albumList!= null && albumList.albums != null && albumList.albums.size() > 0) {
    				// Pages hold 10 items, so page*10 is the count fetched so far. For example,
    				// page 2 with totalCount 25 gives 20 < 25, so more remain; with totalCount 20
    				// the flag is cleared.
    				int i = activity.albumPage * 10;
    				activity.albums.addAll(albumList.albums);
    				if (albumList.totalCount > i) {
    					activity.hasMoreAlbums = true;
    				} else {
    					activity.hasMoreAlbums = false;
    				}
    			}
    		} else {
    			if (albumList != null) activity.photoPage= albumList.pageNo;
    			if (activity.photoPage == 1) {
    				activity.photos = new ArrayList();
    			}
    			if (albumList!= null && albumList.albums != null && albumList.albums.size() > 0) {
    				int i = activity.photoPage * 10;
    				activity.photos.addAll(albumList.albums);
    				if (albumList.totalCount > i) {
    					activity.hasMorePhotos = true;
    				} else {
    					activity.hasMorePhotos = false;
    				}
    			}
    		}
    		
        	// Runs after either branch, so any successful load rebuilds the pager and returns to
        	// the tab the user was on.
        	activity.setupPager();
            activity.bindListeners();
            activity.viewPager.setCurrentItem(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
    	} else {
    		Toast.makeText(activity, R.string.network_failed, 0).show();
    	}
    	
    	// Both indicators and the progress dialog end on success and failure alike, so a failed
    	// load does not leave a spinner running.
    	refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
    }

	@Override
	public final void onFooterRefresh() {
		// A footer pull reloads the current tab from page 1: tab 0 asks for "all", tab 1 for "my",
		// and any other tab starts nothing.
		AlbumQuanziListLoader task=new AlbumQuanziListLoader();
        switch (this.activity.currentTab) {
            case 0:
            	activity.albumPage = 1;
            	// Loader arguments in order: activity, this page, circle id, list type, user id,
            	// uuid, full name, page, user type.
            	task.execute(activity, this,activity.circleId, "all", activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.albumPage, this.activity.getUserType);
                break;
            case 1:
                activity.photoPage = 1;
                task.execute(activity, this,activity.circleId, "my", activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.photoPage, this.activity.getUserType);
                break;
        }
	}

	@Override
	public final void onHeaderRefresh() {
		// A header pull asks for the next page of the current tab only when the last response said
		// more remain. Otherwise it ends the footer indicator without making a request.
		AlbumQuanziListLoader task=new AlbumQuanziListLoader();
        switch (this.activity.currentTab) {
            case 0:
                if (activity.hasMoreAlbums) {
                	task.execute(activity, this,activity.circleId, "all", activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.albumPage + 1, this.activity.getUserType);
                } else {
        			this.refreshView.onFooterRefreshComplete();
                }
                break;
            case 1:
                if (activity.hasMorePhotos) {
                	task.execute(activity, this,activity.circleId, "my", activity.userInfo.userId, activity.userInfo.uuid, activity.userInfo.userFullname, activity.photoPage + 1, this.activity.getUserType);
                } else {
        			this.refreshView.onFooterRefreshComplete();
                }
                break;
        }
	}
}
