/*
 * Home feed list page: a pull-to-refresh ListView backed by AlbumAdapter that fetches feed pages
 * with HomeLoadTask2 and receives them in onLoaded. load serves construction and both pull
 * gestures, and loadNextPage serves outside requests with code 1000001; both send a request only
 * when requestState is -1. onLoaded merges each page of ten into items at the positions the
 * result's count implies, keeps the last result in pageResult for the next request's end time and
 * count, and pushes items to the adapter.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.social.FeedList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.AlbumAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.HomeLoadTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

public final class AppListView2 extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {

    private NewHomeActivity activity;

    /**
     * 待展示的列表项
     */
    private List items = new ArrayList();

    /**
     * 待展示的分页列表
     */
    private FeedList pageResult = new FeedList();
    private UserInfo userInfo = new UserInfo();

    private AlbumAdapter adapter;
    private View noDataView;

    /**
     * 下拉刷新视图
     */
    private PullToRefreshView refreshView;
    /**
     * 列表视图
     */
    private ListView listView;
    /**
     * 请求状态，为 -1 时才发起请求
     */
    private int requestState = -1;

    private int mode = 0;

    /**
     * 记录当前加载长度
     */
    public int loadedCount = 0;

    public AppListView2(final Context context) {
        super(context);

        // The hosting context must be a NewHomeActivity, or the cast fails; it supplies the
        // network check, the dialogs and the current user.
        activity = (NewHomeActivity) context;

        userInfo = ((MyApplication) activity.getApplication()).loadCurrentUser();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.fresh_listview, this);

        noDataView = findViewById(R.id.no_date_view);

        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        // 设置顶部刷新监听器
        refreshView.setOnHeaderRefreshListener(this);
        // 设置底部刷新监听器
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.fresh_list_view);
        adapter = new AlbumAdapter(activity, this);

        findViewById(R.id.opening_soon).setVisibility(View.GONE);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AppListItemClickListener2(this));

        // The first page is requested as soon as the view is built, with the progress dialog
        // shown.
        load(true, true);
    }

    /**
     * overlayed decides whether the progress dialog is shown; brandNew asks for the first page
     * with an empty end time and size 10, otherwise the request continues after pageResult.
     */
    private void load(boolean overlayed, boolean brandNew) { //所有栏目
        if (activity.isNetworkAvailable(activity)) {
            if (overlayed) {
                activity.showProgressDialog(true);
            }
            if (requestState == -1) {
                int nextStartId = 10;
                if (brandNew) {
                    new HomeLoadTask2().execute(activity, this, "all", "all", userInfo.uuid, userInfo.userId, "", nextStartId);
                } else {
                    String endTime = "";
                    if (pageResult.endTime != null) {
                        endTime = pageResult.endTime;
                    }
                    // The continuation size is pageResult.count, raised to at least 10, plus 10: a
                    // count of 30 asks for 40, and a count of 0 or 5 asks for 20.
                    nextStartId = pageResult.count > 10 ? pageResult.count : 10;
                    new HomeLoadTask2().execute(activity, this,
                            "all",
                            "all",
                            userInfo.uuid,
                            userInfo.userId,
                            endTime,
                            nextStartId + 10);
                }
            }
        } else {
            // Without network both refresh indicators are stopped so a pull gesture does not stay
            // in its refreshing state, then the error dialog is shown.
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
            activity.showNetworkErrorDialog();
        }
    }

    /**
     * 加载更多
     *
     * @param requestCode 请求代码
     */
    public final void loadNextPage(int requestCode) {
        // Only request code 1000001 is handled; any other code does nothing.
        if (requestCode == 1000001) {
            if (activity.isNetworkAvailable(activity)) {
                if (activity.isNetworkAvailable(activity)) {
                    activity.showProgressDialog(true);
                    if (requestState == -1) {
                        int size = loadedCount;
                        // Rounds loadedCount up to the next multiple of ten and always moves
                        // forward: 23 gives 30, 20 gives 30, 0 gives 10.
                        int delta = 10 - size % 10;
                        int nextStartId = size + delta;
                        String endTime = "";
                        if (pageResult.endTime != null) {
                            endTime = pageResult.endTime;
                        }
                        new HomeLoadTask2().execute(activity, this,
                                "all", "all", userInfo.uuid, userInfo.userId, endTime,
                                nextStartId);
                    }
                } else {
                    refreshView.onHeaderRefreshComplete();
                    refreshView.onFooterRefreshComplete();
                    activity.showNetworkErrorDialog();
                }
            } else {
                activity.showNetworkErrorDialog();
            }
        }
    }

    /**
     * 数据加载后操作
     *
     * @param successful 是否成功
     * @param result     结果类
     */
    public final void onLoaded(boolean successful, FeedList result) {
        // The dialog and both refresh indicators are closed first, whatever the outcome.
        activity.closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();


        if (successful) {
            // The result's count marks the end of the page it carries, so a count of 10 means the
            // first page and the old items are dropped.
            int oldSize = result.count;
            if (oldSize == 10) {
                items = new ArrayList();
            }
            // An empty page shows the no-data view but leaves pageResult unchanged, so the next
            // continuation reuses the previous end time.
            if (result == null || result.feeds == null || result.feeds.size() <= 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                pageResult = result;
                // Fills list positions count-10 to count-1 from feeds i % 10: with count 20,
                // positions 10 to 19 take feeds 0 to 9, and a page with fewer than ten feeds fills
                // only its first positions.
                for (int i = oldSize - 10; i < oldSize; i++) {
                    if (items.size() > i && items.get(i) != null) {
                        // A position that already holds an item is replaced in place, so reloading
                        // a page does not duplicate it.
                        items.remove(i);
                        items.add(i, result.feeds.get(i % 10));
                    } else {
                        if (result.feeds.size() > i % 10) {
                            // New items are appended at the end, which lands at position i only
                            // when items holds exactly i entries.
                            items.add(result.feeds.get(i % 10));
                        }
                    }
                }
                noDataView.setVisibility(View.GONE);
            }

            refreshAdapter();

        } else {
            // Failure drops every item and shows the no-data view together with a network toast.
            items = new ArrayList();
            noDataView.setVisibility(View.VISIBLE);
            refreshAdapter();
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 刷新适配器数据
     */
    private void refreshAdapter() {
        adapter.setItems(items, "");
    }

    /**
     * Pulling the header continues after the last loaded page instead of restarting from the
     * first.
     */
    @Override
    public final void onHeaderRefresh() {
        // 设置顶部正在刷新
        load(false, false);
    }


    @Override
    public final void onFooterRefresh() { // 设置底部正在刷新
        // Pulling the footer asks for the first page again with size 10.
        load(false, true);
    }

}
