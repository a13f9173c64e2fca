/*
 * Shows questionnaires in two tabs, public and friends, switched either with the title-bar tabs or
 * by swiping a ViewPager. onCreate builds an empty pager and then runs QuestionnaireStatusTask.
 * onQuestionnairesLoaded merges both responses into publicList and friendList, rebuilds the pager,
 * rebinds the listeners, restores currentTab and signals the handler. Each list keeps its own page
 * counter and hasMore flag.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.question.QuestionListResponse;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QuestionnaireStatusTask;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表
 */
public class QuestionnaireListActivity extends BaseActivity {

  ViewPager viewPager;
  private QuestionnairePagerAdapter pagerAdapter;

  Title titleBar;

  /**
   * Index of the visible page: 0 is the public tab and 1 the friend tab.
   */
  int currentTab;

  List publicList = new ArrayList();
  List friendList = new ArrayList();

  int publicPage = 1;
  int friendPage = 1;

  boolean hasMorePublic;
  boolean hasMoreFriend;

  /**
   * True from construction until the first results arrive.
   */
  boolean loading = true;

  UserInfo currentUser = new UserInfo();

  Handler handler = new QuestionnaireListHandler(this);

  /**
   * 绑定相关的监听器
   */
  final void bindListeners() {

    viewPager.setOnPageChangeListener(new QuestionnairePageChangeListener(this));
    titleBar.setTabCheckListener(new QuestionnaireTabCheckedListener(this));
  }

  /**
   * 切换标题栏选中的标签并翻到对应的页面
   */
  static void switchTab(QuestionnaireListActivity activity, int index) {
    if (index == 1) {
      activity.titleBar.selectRightTab();
    } else {
      activity.titleBar.selectLeftTab();
    }
    activity.viewPager.setCurrentItem(index);
  }

  /**
   * Creates a new adapter on each call instead of notifying the old one, so the pager reads both
   * lists afresh.
   */
  final void setupPager() {

    pagerAdapter = new QuestionnairePagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
  }

  /**
   * rsp1 fills the public list and rsp2 the friend list. A null response, or one with null items,
   * leaves that list and its flags unchanged.
   */
  public final void onQuestionnairesLoaded(QuestionListResponse rsp1, QuestionListResponse rsp2) {
    loading = false;
    if (rsp1 != null && rsp1.items != null) {
      publicPage = rsp1.pageNo;
      if (publicPage == 1) {// 如果是第一页的话，清空list
        publicList = new ArrayList();
      }
      // 判断是否有更多数据
      if (rsp1 != null && rsp1.items != null && rsp1.items.size() > 0) {
        // Assumes 10 rows per page. Page 3 with totalCount 30 gives 30 > 30, which is false, so
        // hasMorePublic becomes false.
        int currentSize = publicPage * 10;
        publicList.addAll(rsp1.items);
        int total = rsp1.totalCount;
        if (total > currentSize) {
          hasMorePublic = true;
        } else {
          hasMorePublic = false;
        }
      }
    }
    if (rsp2 != null && rsp2.items != null) {
      friendPage = rsp2.pageNo;
      if (friendPage == 1) {// 如果是第一页的话，清空list
        friendList = new ArrayList();
      }
      // 判断是否有更多数据
      if (rsp2 != null && rsp2.items != null && rsp2.items.size() > 0) {
        int currentSize = friendPage * 10;
        friendList.addAll(rsp2.items);
        int total = rsp2.totalCount;
        if (total > currentSize) {
          hasMoreFriend = true;
        } else {
          hasMoreFriend = false;
        }
      }
    } else {
      // The failure toast depends only on the friend response.
      Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
    }

    // The pager and listeners are rebuilt so the new lists show, then the previous tab is
    // restored.
    setupPager();
    bindListeners();
    viewPager.setCurrentItem(currentTab);
    // Sends message 0 to QuestionnaireListHandler after every pager setup, as onCreate does too.
    handler.sendEmptyMessage(0);
    closeProgressDialog();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.huati_list_main);

    currentUser = ((MyApplication) getApplication()).loadCurrentUser();

    currentTab = 0;

    titleBar = (Title) findViewById(R.id.title_layout);
    titleBar.setTitleText("问卷调查");
    titleBar.setTitleVisibility(View.INVISIBLE);
    titleBar.setTabVisibility(View.VISIBLE);
    titleBar.setLeftTabText("大家的问卷");
    titleBar.setRightTabText("好友的问卷");
    titleBar.setBackClickListener(new QuestionnaireListBackListener(this));
    titleBar.setBackVisibility(View.VISIBLE);
    titleBar.setHomeVisibility(View.INVISIBLE);

    viewPager = (ViewPager) findViewById(R.id.mViewPager);
    setupPager();
    bindListeners();

    // Both lists start empty before the task runs.
    publicList = new ArrayList();
    friendList = new ArrayList();
    viewPager.setCurrentItem(currentTab);
    handler.sendEmptyMessage(0);
    if (isNetworkAvailable(getApplicationContext())) {
      new QuestionnaireStatusTask().execute(this, currentUser.userId, currentUser.uuid);
      showProgressDialog();
    } else {
      showNetworkErrorDialog();
    }
  }

}
