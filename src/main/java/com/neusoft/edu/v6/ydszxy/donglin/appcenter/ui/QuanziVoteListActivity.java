/*
 * Lists a circle's votes with pull-to-refresh paging. onCreate binds the list and posts a delayed
 * message to VoteListHandler. Results from VoteListTask come back through onVotesLoaded, which
 * merges each page into items and sets hasMore. Returning from a detail screen with result 100008
 * reloads page 1. page and hasMore are shared between the refresh callbacks and the load callback.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.vote.VoteList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.VoteListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.VoteListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子投票列表
 */
public class QuanziVoteListActivity extends BaseActivity implements HeaderRefreshListener,
    FooterRefreshListener {

  private Title titleBar;

  private PullToRefreshView refreshView;
  private ListView listView;
  private View noDataView;

  private VoteListAdapter adapter;

  String circleId;
  String userType;

  /**
   * Rows gathered across pages; replaced by a new list when page 1 arrives or a load fails.
   */
  List items = new ArrayList();

  private UserInfo currentUser = new UserInfo();

  /**
   * Page to request next; overwritten by the pageNo the server returns.
   */
  private int page = 1;
  private boolean hasMore = false;

  /**
   * 加载投票列表数据
   * 
   * @param showDialog 是否显示进度条
   */
  final void loadVotes(boolean showDialog) {
    if (isNetworkAvailable(QuanziVoteListActivity.this)) {

      if (showDialog) {
        showProgressDialog(true);
      }
      new VoteListTask().execute(this, currentUser.uuid, page, currentUser.userId, circleId,
          userType);
    } else {
      refreshView.onHeaderRefreshComplete();
      refreshView.onFooterRefreshComplete();
      showNetworkErrorDialog();
    }
  }

  /**
   * items may be a new object after a load, so it is handed to the adapter again each time.
   */
  private void refreshList() {
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public final void onHeaderRefresh() {
    // Requests the next page only while hasMore is true.
    if (hasMore) {
      page++;
      loadVotes(false);
    } else {
      refreshView.onFooterRefreshComplete();
    }
  }

  @Override
  public final void onFooterRefresh() {
    // Resets to page 1 so the next result replaces the list instead of extending it.
    page = 1;
    loadVotes(false);
  }

  public final void onVotesLoaded(boolean success, VoteList votes) {

    closeProgressDialog();

    refreshView.onHeaderRefreshComplete();
    refreshView.onFooterRefreshComplete();

    if (success) {
      // The server's pageNo overrides the local counter.
      if (votes != null) page = votes.pageNo;

      if (page == 1) {// 如果是第一页的话，清空list
        items = new ArrayList();
      }
      // 判断是否有更多数据
      if (votes != null && votes.voteInfos != null && votes.voteInfos.size() > 0) {
        // Assumes 10 rows per page. On page 2 with totalCount 25, 20 < 25 sets hasMore true; with
        // totalCount 20 it becomes false.
        int currentSize = page * 10;
        items.addAll(votes.voteInfos);
        int total = votes.totalCount;
        if (total > currentSize) {
          hasMore = true;
        } else {
          hasMore = false;
        }
        noDataView.setVisibility(View.GONE);
      } else {
        noDataView.setVisibility(View.VISIBLE);
      }
      refreshList();
    } else {
      // A failed load clears the list and steps page back by one, so the failed page is requested
      // again next time; page 1 stays at 1.
      items = new ArrayList();
      noDataView.setVisibility(View.VISIBLE);
      refreshList();
      Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
      if (page > 1) {
        page--;
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == 100008) {
      // 重新加载投票列表
      page = 1;
      new VoteListTask().execute(this, currentUser.uuid, page, currentUser.userId, circleId,
          userType);
      showProgressDialog(false);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.title_listview);
    currentUser = ((MyApplication) getApplication()).loadCurrentUser();

    Intent intent = getIntent();
    circleId = intent.getStringExtra("circle_id");
    userType = intent.getStringExtra("get_user_type");

    currentUser = ((MyApplication) getApplication()).loadCurrentUser();

    titleBar = (Title) findViewById(R.id.title_layout);

    titleBar.setBackVisibility(View.VISIBLE);
    titleBar.setBackClickListener(new VoteListBackListener(this));
    titleBar.setTitleText("圈子投票");
    titleBar.setHomeVisibility(View.INVISIBLE);


    noDataView = findViewById(R.id.no_date_view);
    refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
    refreshView.setOnFooterRefreshListener(this);
    refreshView.setOnHeaderRefreshListener(this);
    listView = (ListView) findViewById(R.id.fresh_list_view);
    adapter = new VoteListAdapter(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new VoteListItemClickListener(this));

    // Posts what-code 10000 to VoteListHandler after 100 ms; onCreate itself starts no load.
    VoteListHandler lvhandler = new VoteListHandler(this);
    lvhandler.sendEmptyMessageDelayed(10000, 100);
  }
}
