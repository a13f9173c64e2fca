/*
 * One page of the personal album pager: it inflates a pull-to-refresh list, fills it through
 * AlbumAdapter2 and requests albums with AlbumPersonalListLoader. Paging state lives on
 * AlbumPersonalListActivity rather than here: tab 0 uses albums, albumPage and hasMoreAlbums, tab
 * 1 uses friendAlbums, friendAlbumPage and hasMoreFriendAlbums. A pull hands the activity, this
 * view and a flag to the loader; handleLoadResult takes a loaded page, merges it into the
 * activity's lists, rebuilds the pager and ends both refresh indicators.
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
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumPersonalListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class AlbumPersonalListView extends RelativeLayout implements
    FooterRefreshListener, HeaderRefreshListener {
  public AlbumPersonalListView(AlbumPersonalListActivity activity, Context context,
      List list, int flag) {
    super(context);
    this.activity = activity;
    this.dataList = list;
    // A flag of 1 marks the page as the user's own and is passed on to AlbumAdapter2 as isMine;
    // any other value gives false.
    if (flag == 1) {
      isMine = true;
    } else {
      isMine = false;
    }
    LayoutInflater layoutInflater = (LayoutInflater) context
        .getSystemService("layout_inflater");
    layoutInflater.inflate(R.layout.fragment_selection_common, this);

    this.noDataView = findViewById(R.id.no_date_view);
    // While activity.firstLoad is true the no-data view stays hidden even for a null or empty
    // list; after that an empty list shows it.
    if (list == null || list.size() <= 0) {
      if (activity.firstLoad) {
        this.noDataView.setVisibility(View.GONE);
      } else {
        this.noDataView.setVisibility(View.VISIBLE);
      }
    } else {
      this.noDataView.setVisibility(View.GONE);
    }
    this.refreshView = (PullToRefreshView) this.findViewById(R.id.fresh_list_refresh_view);
    this.listView = (ListView) this.findViewById(R.id.fresh_list_view);
    // Both pull directions call back into this view, which chooses the load from the activity's
    // currentTab.
    this.refreshView.setOnFooterRefreshListener(this);
    this.refreshView.setOnHeaderRefreshListener(this);
    this.adapter = new AlbumAdapter2(this.activity, isMine);
    this.listView.setAdapter(adapter);
    this.adapter.setItems(this.dataList);
    this.listView.setOnItemClickListener(new AlbumItemClickListener(this));
    listView.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
  }

  @Override
  public void onHeaderRefresh() {
    // Loads the next page of the current tab, if any remain.
    AlbumPersonalListLoader loader = new AlbumPersonalListLoader();
    // Any tab other than 0 or 1 starts no load and leaves the indicators untouched.
    switch (activity.currentTab) {
    case 0:
      // Tab 0 requests with the "friends" flag and tab 1 with "my", asking for one past the last
      // stored page. With nothing left the footer indicator is ended at once, since no load will
      // end it.
      if (activity.hasMoreAlbums) {
        loader.execute(activity, this, "friends",
            activity.userInfo.userId, activity.userInfo.userFullname, Integer.valueOf(activity.albumPage + 1),
            activity.userInfo.userId);
      } else {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    case 1:
      if (activity.hasMoreFriendAlbums) {
        loader.execute(activity, this, "my", activity.userInfo.userId,
            activity.userInfo.userFullname, Integer.valueOf(activity.friendAlbumPage + 1),
            activity.userInfo.userId);
      } else {
        this.refreshView.onFooterRefreshComplete();
      }
      break;
    }
  }

  /**
   * Receives the outcome, the loaded page and the flag sent with the request; any flag other than
   * "friends" updates the tab 1 fields. On failure the lists stay as they were and only a toast
   * shows.
   */
  public void handleLoadResult(boolean success, AlbumList list, String flag) {
    if (success) {
      if (flag.equals("friends")) {
        // A null list leaves the page number unchanged; if that number is 1 the list is still
        // replaced by an empty one below.
        if (list != null) activity.albumPage = list.pageNo;
        // Page 1 means a fresh load, so earlier albums are dropped before this page is added;
        // later pages append.
        if (activity.albumPage == 1) {
          activity.albums = new ArrayList();
        }
        if ((list != null) && (list.albums != null)
            && (list.albums.size() > 0)) {
          // Pages hold 10 albums; more remain while the total exceeds the loaded count.
          int start = activity.albumPage * 10;
          activity.albums.addAll(list.albums);
          // Example: totalCount 25 at page 2 gives 25 > 20, so more remain; at page 3 it gives 25
          // > 30, false, and further pulls stop. A null or empty page leaves hasMoreAlbums as it
          // was.
          if (list.totalCount > start) {
            activity.hasMoreAlbums = true;
          } else {
            activity.hasMoreAlbums = false;
          }
        }
      } else {
        if (list != null) activity.friendAlbumPage = list.pageNo;
        if (activity.friendAlbumPage == 1) {
          activity.friendAlbums = new ArrayList();
        }
        if ((list != null) && (list.albums != null)
            && (list.albums.size() > 0)) {
          int start = activity.friendAlbumPage * 10;
          activity.friendAlbums.addAll(list.albums);
          if (list.totalCount > start) {
            activity.hasMoreFriendAlbums = true;
          } else {
            activity.hasMoreFriendAlbums = false;
          }
        }
      }
      // The pager and its listeners are rebuilt from the activity's lists and the current tab is
      // shown again; the empty message then makes the activity's handler call selectTab when the
      // queue reaches it.
      activity.setupPager();
      activity.bindListeners();
      activity.viewPager.setCurrentItem(activity.currentTab);
      activity.handler.sendEmptyMessage(0);
    } else {
      Toast.makeText(activity, R.string.network_failed,
          Toast.LENGTH_SHORT).show();
    }
    // Both indicators are ended on success and failure alike, since either pull direction may have
    // started this load.
    this.refreshView.onHeaderRefreshComplete();
    this.refreshView.onFooterRefreshComplete();
    activity.closeProgressDialog();
  }

  @Override
  public void onFooterRefresh() {
    // Reloads the current tab from its first page.
    AlbumPersonalListLoader loader = new AlbumPersonalListLoader();
    switch (activity.currentTab) {
    case 0:
      // Resetting to page 1 before loading makes handleLoadResult replace the tab's list instead
      // of appending, even when the returned page is null.
      activity.albumPage = 1;
      loader.execute(activity, this, "friends",
          activity.userInfo.userId, activity.userInfo.userFullname, Integer.valueOf(activity.albumPage),
          activity.userInfo.userId);
      break;
    case 1:
      activity.friendAlbumPage = 1;
      loader.execute(activity, this, "my", activity.userInfo.userId,
          activity.userInfo.userFullname, Integer.valueOf(activity.friendAlbumPage),
          activity.userInfo.userId);
      break;
    }
  }

  final AlbumPersonalListActivity activity;
  List dataList;
  boolean isMine;
  private View noDataView;
  private PullToRefreshView refreshView;
  private ListView listView;
  private AlbumAdapter2 adapter;
}
