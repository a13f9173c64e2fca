/*
 * Shows a paged, pull-to-refresh list of reminders of one kind, chosen by type, and handles the
 * accept and ignore results for friend requests. The constructor and onHeaderRefresh request page
 * 1 through HomeLoadTask, and onFooterRefresh requests page + 1 while hasMore holds. Every answer
 * arrives in onListLoaded, which takes page from the response, resets or extends items and hands
 * them to FriendListAdapter. Each result handler closes the progress dialog and ends both refresh
 * spinners, since either pull could have started the request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.reminder.ReminderList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.HomeLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.MyApplication;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui.NewHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * It listens for its own pulls: the constructor registers it as both the header and the footer
 * listener of refreshView.
 */
public final class RefreshListLayout extends RelativeLayout implements
        HeaderRefreshListener, FooterRefreshListener {

    /**
     * Package-private so that FriendListAdapter and the button listeners can reach the activity
     * through layout.activity. The constructor casts the context to NewHomeActivity.
     */
    NewHomeActivity activity;

    private FriendListAdapter adapter;

    /**
     * Stays false until a load reports more reminders than page * 10, so a footer pull before then
     * just ends the spinner.
     */
    private boolean hasMore;

    /**
     * Reminders gathered across loaded pages. The list is replaced on page 1 and on failure, and
     * appended to otherwise.
     */
    private List items = new ArrayList();

    private View emptyView;

    private ListView listView;

    /**
     * The last page number reported by the server; the next footer pull asks for page + 1.
     */
    private int page = 1;

    private PullToRefreshView refreshView;

    /**
     * Selects the request code sent with every load: 0 sends "1", 1 sends "2", 2 sends "6", 3
     * sends "3", 4 sends "4" and 5 sends "5".
     */
    private int type;

    public RefreshListLayout(Context context, int type) {
        super(context);
        this.type = type;
        this.activity = (NewHomeActivity) context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.fresh_listview, this);

        refreshView = (PullToRefreshView) this
                .findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        emptyView = this.findViewById(R.id.no_date_view);

        listView = (ListView) this.findViewById(R.id.fresh_list_view);
        // The adapter starts with an empty list of its own, which refreshAdapter replaces with the
        // items field below.
        List list = new ArrayList();
        adapter = new FriendListAdapter(RefreshListLayout.this, activity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(
                RefreshListLayout.this));

        refreshAdapter();

        // items now points to a fresh list that the adapter does not hold. onListLoaded always
        // calls refreshAdapter, so the adapter catches up with the first result.
        items = new ArrayList();

        HomeLoadTask task = new HomeLoadTask();
        // A type outside 0 to 5 matches no case and sends no request.
        switch (type) {
            case 0:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "1"
                        ,1, ((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
            case 1:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "2"
                        ,1, ((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
            case 2:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "6"
                        ,1,((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
            case 3:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "3"
                        ,1,((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
            case 4:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "4"
                        ,1,((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
            case 5:
                task.execute(this.activity, this, ((MyApplication) activity
                                .getApplication()).loadCurrentUser().uuid, "5"
                        ,1, ((MyApplication) activity.getApplication())
                                .loadCurrentUser().userId);
                break;
        }

        page = 1;
        // The dialog stays up until onListLoaded closes it.
        this.activity.showProgressDialog();
    }

    /**
     * Gives the adapter the current items reference and redraws the list; call it after every
     * change to items.
     */
    private void refreshAdapter() {
        adapter.setItems(items);
    }

    /**
     * Pull-up handler. While hasMore holds, it asks for the page after the current one for this
     * type; otherwise it just ends the spinner. For example, page 2 with hasMore true asks for
     * page 3.
     */
    @Override
    public void onFooterRefresh() {
        HomeLoadTask task = new HomeLoadTask();
        switch (type) {
            case 0:
                if (hasMore) {
                    // The next page is requested without advancing page; onListLoaded sets page
                    // from the response.
                    task.execute(this.activity, this, ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "1",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 1:
                if (hasMore) {
                    task.execute(this.activity, this, ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "2",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 2:
                if (hasMore) {
                    task.execute(this.activity, this,  ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "6",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 3:
                if (hasMore) {
                    task.execute(this.activity, this,  ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "3",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 4:
                if (hasMore) {
                    task.execute(this.activity, this,  ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "4",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
            case 5:
                if (hasMore) {
                    task.execute(this.activity, this,  ((MyApplication)
                                    activity.getApplication()).loadCurrentUser().uuid, "5",
                            page + 1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                } else {
                    refreshView.onFooterRefreshComplete();
                }
                break;
        }
    }

    /**
     * Handles the accept task's outcome. If success is false, the network-failure message is
     * shown; if true, response picks the success or failure toast. On acceptance the list reloads
     * page 1 of code "2", whatever this layout's type, sets activity.needsReload and shows the
     * dialog again for that load.
     */
    public void onAgreeResult(boolean success, boolean response) {
        this.activity.closeProgressDialog();

        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

        if (success) {
            if (response) {
                Toast.makeText(this.activity, "同意好友请求成功", Toast.LENGTH_SHORT).show();
                new HomeLoadTask().execute(this.activity, this, ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "2", 1,
                        ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                // page is reset here, and onListLoaded then sets it from the response.
                page = 1;
                activity.needsReload = true;
                this.activity.showProgressDialog();
            } else {
                Toast.makeText(this.activity, "同意好友请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pull-down handler. It re-requests page 1 for this layout's type without showing the progress
     * dialog, and onListLoaded replaces items once page 1 returns.
     */
    @Override
    public void onHeaderRefresh() {
        HomeLoadTask task = new HomeLoadTask();
        switch (type) {
            case 0:
                task.execute(this.activity, this, ((MyApplication) activity.getApplication()).loadCurrentUser().uuid, "1",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;
            case 1:
                task.execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "2",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;
            case 2:
                task.execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "6",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;
            case 3:
                task.execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "3",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;
            case 4:
                task.execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "4",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;
            case 5:
                task.execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "5",
                        1, ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                break;

        }
        // Set at once, so a footer pull made before the answer arrives asks for page 2.
        page = 1;
    }

    /**
     * Mirrors onAgreeResult for the ignore task, with the same reload of page 1 of code "2" on
     * success.
     */
    public void onIgnoreResult(boolean success,  boolean response) {
        this.activity.closeProgressDialog();

        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

        if (success) {
            if (response) {
                Toast.makeText(this.activity, "忽略好友请求成功", Toast.LENGTH_SHORT).show();
                new HomeLoadTask().execute(this.activity, this,  ((MyApplication)
                                activity.getApplication()).loadCurrentUser().uuid, "2", 1,
                        ((MyApplication) activity.getApplication()).loadCurrentUser().userId);
                page = 1;
                activity.needsReload = true;
                this.activity.showProgressDialog();
            } else {
                Toast.makeText(this.activity, "忽略好友请求失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the HomeLoadTask results. A success with reminders sets page, resets items on page
     * 1 or appends to them otherwise, recomputes hasMore and hides the empty view. A success
     * without reminders shows the empty view and leaves hasMore as it was. A failure clears the
     * list and shows the empty view.
     */
    public void onListLoaded(boolean success, ReminderList response) {
        this.activity.closeProgressDialog();

        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();

        if (success) {
            if (response != null)
                page = response.pageNo;
            // Page 1 means a fresh load, so earlier pages are dropped; later pages add to what is
            // already listed.
            if (page == 1)
                items = new ArrayList();

            if (response == null || response.reminders == null
                    || response.reminders.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Each page is taken to hold 10 reminders. For example, page 2 with totalCount 25
                // gives a count of 20, so hasMore is true; page 3 gives 30, so hasMore turns
                // false.
                int count = page * 10;
                items.addAll(response.reminders);

                if (response.totalCount > count) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                emptyView.setVisibility(View.GONE);
            }

            // The adapter redraws with items whether or not anything was added.
            refreshAdapter();
        } else {
            // A failed load empties the list, whichever page was asked for.
            items = new ArrayList();
            refreshAdapter();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
