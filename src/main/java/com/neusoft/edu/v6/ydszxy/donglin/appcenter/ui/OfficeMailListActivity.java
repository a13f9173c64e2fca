/*
 * Shows inbox and sent mail on a two-page ViewPager whose pages follow the title-bar tabs.
 * initTitleAndPager sets up the title, builds the pager and starts OfficeMailListBothLoader with
 * inboxPage. onMailListsLoaded merges both returned pages into inboxItems and sentItems, sets the
 * more-pages flags and rebuilds the pager. onActivityResult runs initTitleAndPager again when
 * request 100 returns result 100008, which reloads both boxes. After each pager rebuild,
 * MailListHandler receives message 0.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.email.MailPage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OfficeMailListBothLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件箱,发件箱
 */
public class OfficeMailListActivity extends BaseActivity {

    Title titleBar;

    int currentTab;

    ViewPager viewPager;

    /**
     * Holds the pager adapter, which is replaced on each setupPager call.
     */
    private MailListPagerAdapter pageChangeListener;

    List inboxItems = new ArrayList();

    List sentItems = new ArrayList();

    /**
     * Only inboxPage is sent to the loader; sentPage follows whatever page number the sent reply
     * carries.
     */
    int inboxPage = 1;

    int sentPage = 1;

    boolean hasMoreInbox;

    boolean hasMoreSent;

    UserInfo userInfo = new UserInfo();

    Handler handler = new MailListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huati_list_main);
        userInfo = ((MyApplication) getApplication()).loadCurrentUser();
        currentTab = 0;
        initTitleAndPager();
    }

    /**
     * Runs from onCreate and again from onActivityResult. Each run resets the title, the listeners
     * and both lists before starting a new load.
     */
    private void initTitleAndPager() {
        titleBar = (Title) findViewById(R.id.title_layout);
        titleBar.setTitleText("站内邮件");
        titleBar.setTitleVisibility(View.INVISIBLE);
        titleBar.setTabVisibility(View.VISIBLE);
        titleBar.setLeftTabText("收件箱");
        titleBar.setRightTabText("发件箱");
        titleBar.setBackClickListener(new MailListBackListener(this));
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setHomeVisibility(View.VISIBLE);
        titleBar.setHomeIcon(R.drawable.plus);
        titleBar.setHomeText("新建");
        titleBar.setHomeClickListener(new MailListNewClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        setupPager();
        bindPagerListeners();
        // Cleared after the adapter is built, so the pages start empty until the load arrives.
        inboxItems = new ArrayList();
        sentItems = new ArrayList();
        viewPager.setCurrentItem(currentTab);
        handler.sendEmptyMessage(0);
        if (isNetworkAvailable(getApplicationContext())) {
            new OfficeMailListBothLoader().execute(this, userInfo.uuid, inboxPage, userInfo.userId);
            showProgressDialog(false);
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * 切换到指定页签
     */
    final void switchTab(int index) {
        // An index of 1 selects the right tab; any other value selects the left tab.
        if (index != 0 && index == 1) {
            titleBar.selectRightTab();
        } else {
            titleBar.selectLeftTab();
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * 绑定Title的点击监听器
     */
    final void bindPagerListeners() {
        viewPager.setOnPageChangeListener(new MailListPageChangeListener(this));
        titleBar.setTabCheckListener(new MailListCheckedChangeListener(this));
    }

    /**
     * 设置viewpager的适配器*/
    final void setupPager() {
        pageChangeListener = new MailListPagerAdapter(this);
        viewPager.setAdapter(pageChangeListener);
    }

    public final void onMailListsLoaded(boolean success, MailPage inbox, MailPage sent) {
        closeProgressDialog();
        if (success) {
            // Each box is handled on its own: a null page keeps that box's list and page number,
            // and pageNo 1 replaces the list before appending. With 10 items per page, pageNo 2
            // and totalCount 20 give count 20, so hasMoreInbox becomes false.
            if (inbox != null)
                inboxPage = inbox.pageNo;
            if (inbox != null && inboxPage == 1) {
                inboxItems = new ArrayList();
            }
            if (inbox != null && inbox.items != null
                    && inbox.items.size() > 0) {
                int count = inboxPage * 10;
                inboxItems.addAll(inbox.items);
                if (inbox.totalCount > count) {
                    hasMoreInbox = true;
                } else {
                    hasMoreInbox = false;
                }
            }
            if (sent != null)
                sentPage = sent.pageNo;
            if (sent != null &&
                   sentPage == 1) {
                sentItems = new ArrayList();
            }
            if (sent != null && sent.items != null
                    && sent.items.size() > 0) {
                int count = sentPage * 10;
                sentItems.addAll(sent.items);
                if (sent.totalCount > count) {
                    hasMoreSent = true;
                } else {
                    hasMoreSent = false;
                }
            }
            // The adapter is recreated rather than refreshed, and currentTab puts the user back on
            // the page they were viewing.
            setupPager();
            bindPagerListeners();
            viewPager.setCurrentItem(currentTab);
            handler.sendEmptyMessage(0);
        } else {
            // On failure, the lists and the pager stay as they were.
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code is ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == 100008) {
                    initTitleAndPager();
                }
                break;
        }
    }
}
