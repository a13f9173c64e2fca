package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.office.OfficePage;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OaDualListTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件
 */
public class OAAllListActivity extends BaseActivity {

    Title titleBar;

    int currentTab;

    ViewPager viewPager;

    /**
     * Despite its name, this holds the pager adapter, which setupPager replaces.
     */
    private OaListPagerAdapter pageChangeListener;

    /**
     * The items shown on each page; replaced by a new list when page 1 arrives, and appended to
     * otherwise.
     */
    List todoItems = new ArrayList();

    List doneItems = new ArrayList();

    int todoPage = 1;

    int donePage = 1;

    boolean hasMoreTodo;

    boolean hasMoreDone;

    /**
     * Set to false once the first result has arrived.
     */
    boolean firstLoad = true;

    UserInfo userInfo = new UserInfo();

    Handler handler = new OAAllListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huati_list_main);
        userInfo = ((MyApplication) getApplication()).loadCurrentUser();
        currentTab = 0;

        titleBar = (Title) findViewById(R.id.title_layout);
        titleBar.setTitleText("站内邮件");
        titleBar.setTitleVisibility(View.INVISIBLE);
        titleBar.setTabVisibility(View.VISIBLE);
        titleBar.setLeftTabText("我起草的OA");
        titleBar.setRightTabText("我待办的OA");
        titleBar.setBackClickListener(new OAAllListBackListener(this));
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setHomeVisibility(View.INVISIBLE);

        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        setupPager();
        bindTitleListeners();
        // The lists are emptied after the adapter is first built; onListsLoaded builds the adapter
        // again once data exists.
        todoItems = new ArrayList();
        doneItems = new ArrayList();
        viewPager.setCurrentItem(currentTab);
        handler.sendEmptyMessage(0);
        // The progress dialog opens only when a request has actually started.
        if (isNetworkAvailable(getApplicationContext())) {
            new OaDualListTask().execute(this, userInfo.uuid, userInfo.userId);
            showProgressDialog(false);
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * 绑定Title的点击监听器
     */
    final void bindTitleListeners() {
        viewPager.setOnPageChangeListener(new OAAllListPageListener(this));
        titleBar.setTabCheckListener(new OAAllListCheckedListener(this));
    }

    /**
     * 切换到指定页签
     */
    final void switchTab(int index) {
        // An index of 1 selects the right tab and any other value selects the left tab, so the tab
        // matches the page that is set next.
        if (index != 0 && index == 1) {
            titleBar.selectRightTab();
        } else {
            titleBar.selectLeftTab();
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * 设置viewpager的适配器
     */
    final void setupPager() {
        // A new adapter is created on each call instead of refreshing the old one. Callers follow
        // it with bindTitleListeners and setCurrentItem(currentTab), which puts the user back on
        // the same tab.
        pageChangeListener = new OaListPagerAdapter(this);
        viewPager.setAdapter(pageChangeListener);
    }

    public final void onListsLoaded(OfficePage todo, OfficePage done) {
        firstLoad = false;
        // A null page or a null item list leaves that list and its flag as they were. With 10
        // items per page, pageNo 1 and totalCount 15 give count 10, so hasMoreTodo becomes true.
        if (todo != null && todo.items != null) {
            todoPage = todo.pageNo;
            if (todoPage == 1) {
                todoItems = new ArrayList();
            }
            if (todo != null && todo.items != null
                    && todo.items.size() > 0) {
                int count = todoPage * 10;
                todoItems.addAll(todo.items);
                if (todo.totalCount > count) {
                    hasMoreTodo = true;
                } else {
                    hasMoreTodo = false;
                }
            }

        }

        if (done != null && done.items != null) {
            donePage = done.pageNo;
            if (donePage == 1) {
                doneItems = new ArrayList();
            }
            if (done != null && done.items != null && done.items.size() > 0) {
                int count = donePage * 10;
                doneItems.addAll(done.items);
                if (done.totalCount > count) {
                    hasMoreDone = true;
                } else {
                    hasMoreDone = false;
                }
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }

        // The pager is rebuilt even when one list failed to load, and the progress dialog closes
        // last.
        setupPager();
        bindTitleListeners();
        viewPager.setCurrentItem(currentTab);
        handler.sendEmptyMessage(0);
        closeProgressDialog();
    }

    /**
     * The code goes to OAAllListDeleteDialogListener, which handles the confirm button; cancel
     * goes to the listener that does nothing.
     */
    public final void confirmHandle(final String code) {
        new AlertDialog.Builder(this).setTitle("确认处理您的办公OA信息?")
                .setPositiveButton("确定", new OAAllListDeleteDialogListener(this, code))
                .setNegativeButton("取消", new OAAllListNoOpDialogListener(this)).create().show();
    }

    /**
     * The lists are reloaded only when both flags are true. If isSuccess is false the network
     * toast shows, and if isSend is false the failure toast shows.
     */
    public final void onHandleResult(boolean isSuccess, boolean isSend) {
        closeProgressDialog();
        if (isSuccess) {
            if (isSend) {
                Toast.makeText(this, "你已成功将同意该OA事项！", Toast.LENGTH_SHORT).show();
                if (isNetworkAvailable(getApplicationContext())) {
                    new OaDualListTask().execute(this, userInfo.uuid, userInfo.userId);
                    showProgressDialog(false);
                } else {
                    showNetworkErrorDialog();
                }
            } else {
                Toast.makeText(this, "你的操作失败，请稍后再试！",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
        }
    }

}
