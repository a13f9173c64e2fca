/*
 * Shows the address book as one unpaged list loaded by FriendCardListTask. onCreate hides the
 * query bar and the refresh footer, wires the list and its item listener, then starts the task if
 * the network is up. showCardList replaces friends with each result rather than appending to it.
 * The pull that calls onFooterRefresh reloads the whole list, while onHeaderRefresh only ends its
 * animation, since there is no next page to fetch.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.friend.UserPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.FriendListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.FriendCardListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录页面
 */
public class FriendCardListActivity extends BaseActivity implements HeaderRefreshListener,
        FooterRefreshListener {

    private PullToRefreshView refreshView;
    private ListView listView;

    private FriendListAdapter adapter;

    private Title title;

    private View noDataView;

    // 当前用户
    private UserInfo appConfig;

    /**
     * Replaced, never appended to, by showCardList. It holds only the last successful result's
     * entries, or nothing after a failure.
     */
    List friends = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list);
        appConfig = ((MyApplication) getApplication()).loadCurrentUser();

        title = (Title) findViewById(R.id.title_layout);
        title.setTitleText("通讯录");
        title.setBackClickListener(new FriendCardListBackListener(this));

        title.setBackVisibility(View.VISIBLE);
        title.setHomeVisibility(View.INVISIBLE);

        noDataView = findViewById(R.id.no_date_view);
        RelativeLayout queryLayout = (RelativeLayout) findViewById(R.id.user_info_bar);
        queryLayout.setVisibility(View.GONE);

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Hides the footer for this single-page list; the footer listener is still registered.
        refreshView.setFooterVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.list_content);
        adapter = new FriendListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendCardListItemClickListener(this));

        if (isNetworkAvailable(this)) {
            new FriendCardListTask().execute(this, appConfig.uuid, "", appConfig.userId);
            showProgressDialog();
        } else {
            showNetworkErrorDialog();
        }

    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        adapter.setItems(friends);
    }

    // 下拉刷新
    @Override
    public final void onHeaderRefresh() {
        // No next page exists, so this only stops the refresh indicator.
        refreshView.onFooterRefreshComplete();

    }

    // 上拉刷新
    @Override
    public final void onFooterRefresh() {
        // Reloads the full list without a progress dialog; the pull animation stays until
        // showCardList ends it.
        new FriendCardListTask().execute(this, appConfig.uuid, "", appConfig.userId);
    }

    /**
     * 显示查询结果数据
     * 
     * @param result
     *            数据OK
     * @param searchResult
     *            通讯录查询结果数据
     */
    public final void showCardList(boolean result, UserPage searchResult) {
        // Closes the dialog and ends both animations first, on every outcome.
        closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

        if (result) {
            // 刷新通讯录列表将清空原有数据
            friends = new ArrayList();

            // A null, missing or empty list shows the no-data view with an empty adapter, because
            // friends was already replaced just above.
            if (searchResult != null && searchResult.list != null && searchResult.list.size() > 0) {

                friends.addAll(searchResult.list);
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }

            refreshList();
        } else {
            // A failed load clears the list entirely and adds a network-failure message.
            friends = new ArrayList();
            noDataView.setVisibility(View.VISIBLE);
            refreshList();
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
