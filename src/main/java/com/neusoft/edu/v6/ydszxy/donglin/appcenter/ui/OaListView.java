package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.office.OfficePage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.OaAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OaListPageTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class OaListView extends RelativeLayout implements
        HeaderRefreshListener, FooterRefreshListener {
    final OAAllListActivity activity;
    private List items;
    private ListView listView;
    private OaAdapter adapter;
    private PullToRefreshView refreshView;
    private View noDataView;
    /**
     * True only for the page built at index 1; it is handed to the adapter together with the
     * items.
     */
    private boolean isSecondTab;

    public OaListView(OAAllListActivity activity, Context context, List items,
            int index) {
        super(context);
        this.activity = activity;
        this.items = items;
        if (index == 1) {
            isSecondTab = true;
        } else {
            isSecondTab = false;
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_selection_common, this);

        noDataView = findViewById(R.id.no_date_view);
        // The no-data view shows only when the list is null or empty and activity.firstLoad is
        // false.
        if (items != null && items.size() > 0) {
            noDataView.setVisibility(View.GONE);
        } else {
            if (activity.firstLoad) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }

        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        listView = (ListView) findViewById(R.id.fresh_list_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new OaAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItemsWithButtons(this.items, isSecondTab);
        listView.setOnItemClickListener(new OaListItemClickListener(this));
        listView
                .setOnItemLongClickListener(new OaListItemLongClickListener(this));

    }

    @Override
    public final void onHeaderRefresh() {
        OaListPageTask task = new OaListPageTask();
        switch (activity.currentTab) {
        case 0:
            if (activity.hasMoreTodo) {
                activity.todoPage++;
                task.execute(activity, this, activity.userInfo.uuid, "0",
                        activity.userInfo.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
            break;
        case 1:
            if (activity.hasMoreDone) {
                activity.donePage++;
                task.execute(activity, this, activity.userInfo.uuid, "1",
                        activity.userInfo.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
            break;
        }
    }

    /**
     * Resets the current tab's page counter to 1 and reloads, so onDataLoaded starts a fresh list.
     */
    @Override
    public final void onFooterRefresh() {
        OaListPageTask task = new OaListPageTask();
        switch (activity.currentTab) {
        case 0:
            activity.todoPage = 1;
            task.execute(activity, this, activity.userInfo.uuid, "0",
                    activity.userInfo.userId);
            break;
        case 1:
            activity.donePage = 1;
            task.execute(activity, this, activity.userInfo.uuid, "1",
                    activity.userInfo.userId);
            break;
        }
    }

    public final void onDataLoaded(boolean success, OfficePage page,
            String datatype) {
        if (success) {
            if (datatype.equals("0")) {
                if (page != null) activity.todoPage = page.pageNo;
                if (activity.todoPage == 1) {
                    activity.todoItems = new ArrayList<>();
                }
                if (page != null && page.items != null && page.items.size() > 0) {
                    // pages hold 10 items each
                    int left = activity.todoPage * 10;
                    activity.todoItems.addAll(page.items);
                    if (page.totalCount > left) {
                        activity.hasMoreTodo = true;
                    } else {
                        activity.hasMoreTodo = false;
                    }
                }
            } else {
                if (page != null) activity.donePage = page.pageNo;

                if (activity.donePage == 1) {
                    activity.doneItems = new ArrayList<>();
                }

                if (page != null && page.items != null && page.items.size() > 0) {

                    int left = activity.donePage * 10;
                    activity.doneItems.addAll(page.items);
                    if (page.totalCount > left) {
                        activity.hasMoreDone = true;
                    } else {
                        activity.hasMoreDone = false;
                    }
                }
            }
            // After a successful load the pager is set up again, title listeners are bound again,
            // the current tab is selected again, and message 0 is posted to the activity's
            // handler.
            activity.setupPager();
            activity.bindTitleListeners();
            activity.viewPager.setCurrentItem(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
        } else {
            // On failure only a toast is shown; page counters and lists are left as they are.
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT)
                    .show();
        }

        // Both refresh indicators and the progress dialog are ended on every outcome.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }
}
