/*
 * One tab page of the mail list: it inflates the common pull-to-refresh layout and shows mail
 * items through MailListAdapter. A pull calls onHeaderRefresh or onFooterRefresh, which change the
 * activity's page counter for the tab in activity.currentTab and start a loader that is given this
 * view. onDataLoaded then merges the returned page into the activity's inbox or sent list, updates
 * the has-more flags and rebuilds the pager. All paging state lives on the activity and is shared
 * by the views of both tabs.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.email.MailPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.MailListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficeMailLoadMoreLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficeMailRefreshLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class MailListPageView extends RelativeLayout implements
HeaderRefreshListener, FooterRefreshListener {
    final OfficeMailListActivity activity;
    /**
     * The list handed in at construction; the adapter shows it, and MailListItemClickListener
     * reads it by row position.
     */
    List items;
    private ListView listView;
    private MailListAdapter adapter;
    private PullToRefreshView refreshView;
    public MailListPageView(OfficeMailListActivity activity,
            Context context, List items) {
        super(context);
        this.activity = activity;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_selection_common, this);

        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        listView = (ListView) findViewById(R.id.fresh_list_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        adapter = new MailListAdapter(activity);
        listView.setAdapter(adapter);
        adapter.setItems(this.items);
        listView.setOnItemClickListener(new MailListItemClickListener(this));
        listView
                .setOnItemLongClickListener(new MailListItemLongClickListener(this));
    }

    /**
     * Tab 0 advances inboxPage and starts OfficeMailRefreshLoader; tab 1 advances sentPage and
     * starts OfficeMailLoadMoreLoader. When the tab has no more pages, nothing loads and only the
     * footer indicator is ended. The counter is raised before the request, so onDataLoaded steps
     * it back on failure.
     */
    @Override
    public final void onHeaderRefresh() {
        OfficeMailLoadMoreLoader loader = null;
        OfficeMailRefreshLoader loader2 = null;

        switch (activity.currentTab) {
        case 0:
            if (activity.hasMoreInbox) {
                activity.inboxPage++;
                loader2 = new OfficeMailRefreshLoader();
                loader2.execute(activity, this, activity.userInfo.uuid,
                        activity.inboxPage, activity.userInfo.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
            break;
        case 1:
            if (activity.hasMoreSent) {
                activity.sentPage++;
                loader = new OfficeMailLoadMoreLoader();
                loader.execute(activity, this, activity.userInfo.uuid,
                        activity.sentPage, activity.userInfo.userId);
            } else {
                refreshView.onFooterRefreshComplete();
            }
            break;
        }
    }

    /**
     * isInbox selects inbox or sent state. A non-null page sets the counter from page.pageNo, and
     * page 1 starts a fresh list before its items are appended.
     */
    public final void onDataLoaded(boolean success, MailPage page, boolean isInbox) {
        if (success) {
            if (isInbox) {
                if (page != null) activity.inboxPage = page.pageNo;
                if (activity.inboxPage == 1) {
                    activity.inboxItems = new ArrayList<>();
                }
                if (page != null && page.items != null && page.items.size() > 0) {
                    // pages hold 10 items each
                    int s = activity.inboxPage * 10;
                    activity.inboxItems.addAll(page.items);
                    // For example, pageNo 2 gives s = 20: a totalCount of 25 leaves more to load,
                    // and 20 leaves none. A null or empty page changes neither the list nor the
                    // flag.
                    if (page.totalCount > s) {
                        activity.hasMoreInbox = true;
                    } else {
                        activity.hasMoreInbox = false;
                    }
                }
            } else {
                if (page != null) activity.sentPage = page.pageNo;

                if (activity.sentPage == 1) {
                    activity.sentItems = new ArrayList<>();
                }

                if (page != null && page.items != null && page.items.size() > 0) {

                    int s = activity.sentPage * 10;
                    activity.sentItems.addAll(page.items);
                    if (page.totalCount > s) {
                        activity.hasMoreSent = true;
                    } else {
                        activity.hasMoreSent = false;
                    }
                }
            }
            // After a successful load the pager is set up and its listeners bound again, the
            // current tab is selected again, and message 0 is posted to the activity's handler.
            activity.setupPager();
            activity.bindPagerListeners();
            activity.viewPager.setCurrentItem(activity.currentTab);
            activity.handler.sendEmptyMessage(0);
        } else {
            Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT)
                    .show();
            // Failure undoes the increment made by onHeaderRefresh, but never goes below page 1,
            // so the next pull asks for the same page again.
            if (isInbox && activity.inboxPage > 1) {
                activity.inboxPage--;
            } else if (!isInbox && activity.sentPage > 1) {
                activity.sentPage--;
            }
        }

        // Both refresh indicators and the progress dialog are ended on every outcome, whichever
        // gesture started the load.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        activity.closeProgressDialog();
    }
    /**
     * Resets the tab's page counter to 1 and loads that page, so onDataLoaded replaces the list
     * instead of appending to it.
     */
    @Override
    public final void onFooterRefresh() {
        OfficeMailLoadMoreLoader loader = null;
        OfficeMailRefreshLoader loader2 = null;

        switch (activity.currentTab) {
        case 0:
            activity.inboxPage = 1;
            loader2 = new OfficeMailRefreshLoader();
            loader2.execute(activity, this, activity.userInfo.uuid,
                    activity.inboxPage, activity.userInfo.userId);
            break;
        case 1:
            activity.sentPage = 1;
            loader = new OfficeMailLoadMoreLoader();
            loader.execute(activity, this, activity.userInfo.uuid,
                    activity.sentPage, activity.userInfo.userId);
            break;
        }
    }
}
