/*
 * Shows the notice list page by page, with pull-down refresh, pull-up paging and a type/unit
 * filter panel. loadNotices hands this activity, the current pageIndex, the typeId and unitId
 * filters and the user's ids to NoticeListLoadTask. onNoticeListLoaded resets or extends
 * noticeList and works out hasMore, which onFooterRefresh checks before asking for the next page.
 * onNoticeTypesLoaded stores the filter choices in MyApplication (types through setMessages, units
 * through setNotices), and showFilterView and onFilterSelected read them back from there by index.
 * pageIndex, hasMore and the filter ids are shared by every path, so a refresh or new filter
 * resets pageIndex to 1 before loading.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.notice.target.PimPage;
import com.neusoft.edu.notice.target.PimType;
import com.neusoft.edu.notice.target.PimUnit;
import com.neusoft.edu.notice.target.ResourceOptions;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.PublicNoticeAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NoticeListLoadTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.NoticeFilterView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共通知
 */
public class NoticeListActivity extends BaseActivity implements
        FooterRefreshListener, HeaderRefreshListener {
    private ListView listView;

    private PublicNoticeAdapter adapter;

    private PullToRefreshView refreshView;

    private Title titleBar;

    /**
     * Shown when a load returns no items or fails, and hidden when a page has items.
     */
    private View emptyView;

    // 通知服务器端返回的数据
    private ResourceOptions noticeTypes;

    // 已经获取的每一页数据
    List noticeList = new ArrayList();

    // 当前用户信息
    UserInfo userInfo = new UserInfo();

    NoticeFilterView filterView;

    RelativeLayout mainLayout;

    /**
     * 1-based page to request next; onFooterRefresh raises it before loading, and a failed load
     * lowers it again.
     */
    private int pageIndex = 1;

    /**
     * True only while the last non-empty page reported a totalCount above pageIndex * 10.
     */
    private boolean hasMore = false;

    // 当前选择的筛选条件
    private String unitId = "";

    private String typeId = "";

    /**
     * Indices into the stored type and unit lists, with -1 meaning "all"; they are passed to
     * NoticeFilterView so it opens with the current choice.
     */
    int typeIndex = -1;
    int unitIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_listview);
        userInfo = ((MyApplication) getApplication()).loadCurrentUser();

        titleBar = (Title) findViewById(R.id.title_layout);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackClickListener(new NoticeListBackListener(this));
        titleBar.setTitleText("通知列表");
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.down);
        titleBar.setHomeText("筛选");
        titleBar.setHomeClickListener(new NoticeListCheckClickListener(this));

        emptyView = findViewById(R.id.no_date_view);
        mainLayout = (RelativeLayout) findViewById(R.id.notice_main_layout);
        refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        listView = (ListView) findViewById(R.id.fresh_list_view);
        adapter = new PublicNoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeListItemClickListener(this));

        // 延迟发送初始化消息
        new NoticeListLoadHandler(this).sendEmptyMessageDelayed(10000, 100L);
    }

    /**
     * Closes the progress dialog. On success it keeps the options, and stores each list in
     * MyApplication only when that list is non-empty, so an empty reply never overwrites what
     * MyApplication already holds.
     */
    public final void onNoticeTypesLoaded(boolean success, ResourceOptions options) {
        closeProgressDialog();
        // On failure only a toast is shown, and noticeTypes keeps its previous value.
        if (success) {
            noticeTypes = options;
            Log.e("noticelog", "notice choose ok");
            // 存储通知的类型数据
            if (options.types != null && options.types.size() > 0) {
                ((MyApplication) getApplication()).setMessages(options.types);
                for (int i = 0; i < options.types.size(); i++) {
                    Log.e("noticelog", "mNotices mTypeList name : "
                            + ((PimType) options.types.get(i)).typeName);
                }
            }
            // 存储通知的单位数据
            if (options.units != null && options.units.size() > 0) {
                ((MyApplication) getApplication()).setNotices(options.units);
                for (int i = 0; i < options.units.size(); i++) {
                    Log.e("noticelog", "mNotices mUnitList name : "
                            + ((PimUnit) options.units.get(i)).unitName);
                }
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param success
     * @param noticePage
     */
    public final void onNoticeListLoaded(boolean success, PimPage noticePage) {
        // Both refresh indicators are ended whatever started the load, since loads come from the
        // header, the footer, the filter or the first start.
        closeProgressDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        if (success) {
            // The pageNo returned by the server overrides the local counter, so the page actually
            // returned decides whether the list starts over.
            if (noticePage != null) pageIndex = noticePage.pageNo;
            if (pageIndex == 1) {
                noticeList = new ArrayList();
            }
            // With 10 items per page, pageNo 2 and totalCount 25 give count 20, so hasMore becomes
            // true; with totalCount 20 it becomes false. An empty page leaves hasMore as it was
            // and shows emptyView.
            if (noticePage != null && noticePage.items != null
                    && noticePage.items.size() > 0) {
                int count = pageIndex * 10;
                noticeList.addAll(noticePage.items);
                if (noticePage.totalCount > count) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            refreshAdapter();
        } else {
            // A failed load drops all listed items, and pageIndex steps back so the next footer
            // pull asks for the same page again. For example, a footer pull that raised the page
            // from 2 to 3 returns it to 2 on failure.
            noticeList = new ArrayList();
            emptyView.setVisibility(View.VISIBLE);
            refreshAdapter();
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    /**
     * Every result path of onNoticeListLoaded ends here, so the adapter always sees the current
     * noticeList.
     */
    private void refreshAdapter() {
        adapter.setItems(noticeList);
        adapter.notifyDataSetChanged();
    }

    /**
     * isFirst only decides whether a progress dialog opens; the pull gestures pass false. With no
     * network, both indicators are ended so a pull gesture does not stay open.
     */
    final void loadNotices(boolean isFirst) {
        if (isNetworkAvailable(this)) {
            if (isFirst) {
                showProgressDialog(true);
            }
            new NoticeListLoadTask().execute(this, userInfo.uuid, pageIndex, typeId, unitId,
                    userInfo.unitId, userInfo.userId);
        } else {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
            showNetworkErrorDialog();
        }
    }

    @Override
    public final void onFooterRefresh() {
        // When there are no more pages the footer is closed at once, without a request.
        if (hasMore) {
            pageIndex++;
            loadNotices(false);
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public final void onHeaderRefresh() {
        // A pull-down always restarts at page 1, so onNoticeListLoaded replaces the list instead
        // of appending to it.
        pageIndex = 1;
        loadNotices(false);
    }

    public final void showFilterView() {

        // The panel opens only when both the type list and the unit list held by MyApplication are
        // non-empty; otherwise the tap does nothing.
        if (((MyApplication) getApplication()).getMessages() != null
                && ((MyApplication) getApplication()).getMessages().size() > 0
                && ((MyApplication) getApplication()).getNotices() != null
                && ((MyApplication) getApplication()).getNotices().size() > 0) {

            // While the panel is open, the back and home buttons get panel-specific listeners and
            // the icon switches to up. onFilterSelected restores the closed-state listeners and
            // the down icon.
            titleBar.setBackClickListener(new NoticeListReloadListener(this));
            titleBar.setHomeClickListener(new NoticeListRefreshListener(this));
            titleBar.setHomeVisibility(View.VISIBLE);
            titleBar.setHomeIcon(R.drawable.up);

            // A new panel is built on every open, seeded with the current indices.
            filterView = new NoticeFilterView(this, typeIndex, unitIndex);
            filterView.setAnimation(AnimationUtils
                    .loadAnimation(this, R.anim.slide_in_top));
            mainLayout.addView(filterView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            filterView.bringToFront();
            filterView.setVisibility(View.VISIBLE);
        }
    }

    public final void onFilterSelected(int selectedType, int selectedUnit) {
        filterView.setAnimation(AnimationUtils
                .loadAnimation(this, R.anim.slide_out_top));
        mainLayout.removeView(filterView);
        // 定义filterView不同的关闭方式
        titleBar.setBackClickListener(new NoticeListBackPressListener(this));
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.down);
        titleBar.setHomeClickListener(new NoticeListFilterClickListener(this));

        // If either argument is -100, no filter changes and nothing loads; only the title bar is
        // restored.
        if (selectedType != -100 && selectedUnit != -100) {
            // Each filter reloads only when its index changed. A value of -1 clears its id to an
            // empty string; any other value reads the id from the stored list at that index, so
            // the value must lie within that list. pageIndex goes back to 1 so the new filter
            // starts a fresh list.
            if (typeIndex != selectedType) {
                if (selectedType != -1) {//不能为全部
                    typeIndex = selectedType;
                    typeId = ((PimType)((MyApplication)getApplication()).getMessages().get(typeIndex)).resourceId;
                    pageIndex = 1;
                    loadNotices(true);
                } else {
                    typeIndex = -1;
                    typeId = "";
                    pageIndex = 1;
                    loadNotices(true);
                }
            }

            if (unitIndex != selectedUnit) {
                if (selectedUnit != -1) {
                    unitIndex = selectedUnit;
                    unitId = ((PimUnit)((MyApplication)getApplication()).getNotices().get(unitIndex)).unitId;
                    pageIndex = 1;
                    loadNotices(true);
                } else {
                    unitIndex = -1;
                    unitId = "";
                    pageIndex = 1;
                    loadNotices(true);
                }
            }

        }
    }
}
