/*
 * One page of the personal blog pager: it inflates a pull-to-refresh list, binds it to a
 * BlogListAdapter over the given blogs, and listens for both header and footer refreshes. Pulling
 * starts a BlogSingleListTask for the activity's currentPage, tagged "friends" for page 0 or "my"
 * for page 1. The task reports back through onBlogListLoaded, which updates the page counter, list
 * and has-more flag held on the activity. That callback then rebuilds the adapter and listeners,
 * returns to the current page, and closes both refresh indicators and the progress dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.a.talk.BlogPage;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.BlogListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.BlogSingleListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class BlogPersonalListView extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {
    final BlogPersonalListActivity activity;
    private BlogListAdapter adapter;
    /**
     * The list this page displays, taken from the constructor argument. The item click listener
     * reads it to find the tapped blog.
     */
    List blogs;
    private View emptyView;
    private ListView listView;
    private PullToRefreshView refreshView;

    public BlogPersonalListView(BlogPersonalListActivity context, Context context2, List items) {
        super(context2);
        this.activity = context;
        this.blogs = items;
        ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.fragment_selection_common, this);
        this.emptyView = this.findViewById(R.id.no_date_view);
        // With data, the empty-state view is GONE (8). It also stays hidden while the activity's
        // firstLoad is set, even with no data. Only in the remaining case is it VISIBLE (0).
        if (this.blogs != null && this.blogs.size() > 0) {
            this.emptyView.setVisibility(8);
        } else if (this.activity.firstLoad) {
            this.emptyView.setVisibility(8);
        } else {
            this.emptyView.setVisibility(0);
        }
        this.refreshView = (PullToRefreshView) this.findViewById(R.id.fresh_list_refresh_view);
        this.listView = (ListView) this.findViewById(R.id.fresh_list_view);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.adapter = new BlogListAdapter(context);
        this.listView.setAdapter(this.adapter);
        this.adapter.setItems(this.blogs);
        this.listView.setOnItemClickListener(new BlogPersonalItemClickListener(this));
        this.listView.setOnItemLongClickListener(new BlogPersonalItemLongClickListener(this));
    }

    @Override
    public final void onHeaderRefresh() {
        BlogSingleListTask localBlogSingleListTask = new BlogSingleListTask();
        // Pull-down always asks for page 1 of the current tab. The counter is reset before the
        // request, so it stays 1 even if the request fails. A currentPage other than 0 or 1 starts
        // no request.
        switch (this.activity.currentPage) {
            case 0:
                this.activity.allPage = 1;
                // Task arguments, in order: activity, this view, the list owner's userId, the
                // current user's userId, page number, sortField, keyword, uuid, tab tag.
                localBlogSingleListTask.execute(this.activity, this, this.activity.userId, this.activity.userInfo.userId, 1, this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "friends");
                return;
            case 1:
                this.activity.myPage = 1;
                localBlogSingleListTask.execute(this.activity, this, this.activity.userId, this.activity.userInfo.userId, 1, this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "my");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFooterRefresh() {
        BlogSingleListTask localBlogSingleListTask = new BlogSingleListTask();
        switch (this.activity.currentPage) {
            case 0:
                // With no more pages, the footer indicator closes at once. Otherwise it stays up
                // until onBlogListLoaded completes it.
                if (this.activity.allHasMore) {
                    // The next page is requested; only on success does onBlogListLoaded set it
                    // from page.pageNo.
                    localBlogSingleListTask.execute(this.activity, this, this.activity.userId, this.activity.userInfo.userId, this.activity.allPage + 1, this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "friends");
                    break;
                }
                this.refreshView.onFooterRefreshComplete();
                return;
            case 1:
                if (this.activity.myHasMore) {
                    localBlogSingleListTask.execute(this.activity, this, this.activity.userId, this.activity.userInfo.userId, this.activity.myPage + 1, this.activity.sortField, this.activity.keyword, this.activity.userInfo.uuid, "my");
                    break;
                }
                this.refreshView.onFooterRefreshComplete();
                return;
            default:
                return;
        }
    }

    /**
     * Task callback. flag reports success, and page carries pageNo, items and totalCount. Any type
     * other than "friends" updates the "my" tab's state.
     */
    public final void onBlogListLoaded(boolean flag, BlogPage page, String type) {
        if (flag) {
            if (type.equals("friends")) {
                // A null page leaves the counter unchanged. When the counter is 1, the list is
                // replaced rather than appended to, so reloading page 1 discards older entries.
                if (page != null) this.activity.allPage = page.pageNo;
                if (1 == this.activity.allPage) {
                    this.activity.allBlogs = new ArrayList();
                }
                if (page != null && page.items != null && page.items.size() > 0) {
                    // Pages are counted as 10 items. With allPage 2 and totalCount 25, 25 > 20
                    // keeps allHasMore true; with totalCount 20 it becomes false. An empty or null
                    // page leaves the flag as it was.
                    int size = this.activity.allPage * 10;
                    this.activity.allBlogs.addAll(page.items);
                    if (page.totalCount > size) {
                        this.activity.allHasMore = true;
                    } else {
                        this.activity.allHasMore = false;
                    }
                }
            } else {
                // Same steps as the "friends" branch, applied to myPage, myBlogs and myHasMore.
                if (page != null) this.activity.myPage = page.pageNo;
                if (1 == this.activity.myPage) {
                    this.activity.myBlogs = new ArrayList();
                }
                if (page != null && page.items != null && page.items.size() > 0) {
                    int size = this.activity.myPage * 10;
                    this.activity.myBlogs.addAll(page.items);
                    if (page.totalCount > size) {
                        this.activity.myHasMore = true;
                    } else {
                        this.activity.myHasMore = false;
                    }
                }
            }
            this.activity.setupAdapter();
            this.activity.setupListeners();
            // Moves the pager back to the tab that issued the request, after the adapter has been
            // set up again.
            this.activity.viewPager.setCurrentItem(this.activity.currentPage);
            // Reaches BlogPersonalListHandler, which calls switchPage with currentPage.
            this.activity.handler.sendEmptyMessage(0);
        } else {
            // On failure, no list, counter or flag changes; only a short network-failure toast
            // appears.
            Toast.makeText(this.activity, R.string.network_failed, 0).show();
        }
        // Runs after both success and failure, so neither pull indicator nor the progress dialog
        // is left showing after the task reports back.
        this.refreshView.onHeaderRefreshComplete();
        this.refreshView.onFooterRefreshComplete();
        this.activity.closeProgressDialog();
    }
}
