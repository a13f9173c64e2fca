/*
 * Shows a two-tab question-and-answer list: the left tab holds all questions and the right tab
 * holds the user's own questions. Before any data arrives, onCreate builds the title bar and the
 * pager with empty lists. It then starts QandAListPairLoader and NoticeListLoadTask2 with the
 * current user's id and uuid. onQuestionsLoaded takes one question page and one answer page in a
 * single call. It updates the two lists and their has-more flags, then recreates the adapter and
 * listeners and shows currentTab. A result code of 1000001 reloads everything and opens the right
 * tab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.qa.QuestionList;
import com.neusoft.edu.model.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NoticeListLoadTask2;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandAListPairLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 你问我答的列表页面
 */
public class QandAListActivity extends BaseActivity {
	Title titleBar;
	ViewPager viewPager;
	private QandAPagerAdapter pagerAdapter;

	/**
	 * Whenever page 1 arrives, these lists are replaced with new ones rather than cleared, so any
	 * holder of the old reference keeps the old contents; initPager creates a fresh adapter after
	 * each load for that reason.
	 */
	List questionList = new ArrayList();
	List answerList = new ArrayList();

	int currentTab;
	boolean hasMoreQuestions;
	boolean hasMoreAnswers;

	/**
	 * Both page numbers are copied from pageNo in the server reply rather than counted locally.
	 */
	int questionPage = 1;
	int answerPage = 1;

	Handler handler = new QandAListMessageHandler(this);

	// 标识是否首次加载
	boolean firstLoad = true;

	// 当前用户信息
	UserInfo appConfig = new UserInfo();

	/**
	 * 初始化各种listener
	 */
	final void initListeners() {
		viewPager.setOnPageChangeListener(new QandAListPageChangeListener(this));
		titleBar.setTabCheckListener(new QandAListCheckedListener(this));
	}

	/**
	 * 切换标签页
	 */
	static void selectTab(QandAListActivity activity, int index) {
		// Only index 1 selects the right tab; 0 and any other value select the left tab, while the
		// pager still moves to the given index.
		if (index != 0 && index == 1) {
			activity.titleBar.selectRightTab();
		} else {
			activity.titleBar.selectLeftTab();
		}
		activity.viewPager.setCurrentItem(index);
	}

	/**
	 * 初始化加载页
	 */
	final void initPager() {
		pagerAdapter = new QandAPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 加载问题列表和回答列表
	 * 
	 * @param questions
	 */
	public final void onQuestionsLoaded(QuestionList questions, QuestionList answers) {

		firstLoad = false;

		if (questions != null && questions.questions != null) {
			questionPage = questions.pageNo;
			if (questionPage == 1) {
				questionList = new ArrayList();
			}
			if (questions != null && questions.questions != null && questions.questions.size() > 0) {
				// This assumes ten items per page. For example, page 2 with totalCount 25 gives 25
				// > 20, so more exists; with totalCount 20 it does not. An empty page leaves the
				// flag unchanged.
				int totalCount = questionPage * 10;
				questionList.addAll(questions.questions);
				if (questions.totalCount > totalCount) {
					hasMoreQuestions = true;
				} else {
					hasMoreQuestions = false;
				}
			}
		}
		if (answers != null && answers.questions != null) {
			answerPage = answers.pageNo;
			if (answerPage == 1) {
				answerList = new ArrayList();
			}
			if (answers != null && answers.questions != null && answers.questions.size() > 0) {
				int totalCount = answerPage * 10;
				answerList.addAll(answers.questions);
				if (answers.totalCount > totalCount) {
					hasMoreAnswers = true;
				} else {
					hasMoreAnswers = false;
				}
			}
		} else {
			Toast.makeText(this, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}//end of if-else

		// 初始化UI相关
		initPager();
		initListeners();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);
		closeProgressDialog();

	}// end of onQuestionsLoaded()

	/**
	 * 返回结果后重新加载列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1000001) {
			if (isNetworkAvailable(this.getApplicationContext())) {
				// Tab 1 is chosen here so that once the reload finishes, onQuestionsLoaded shows
				// the right tab.
				currentTab = 1;
				QandAListPairLoader listTask = new QandAListPairLoader();
				listTask.execute(QandAListActivity.this, appConfig.userId, appConfig.uuid);
				showProgressDialog();
			} else {
				showNetworkErrorDialog();
			}
		}
	}

	/**
	 * 生命周期
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huati_list_main);

		appConfig = ((MyApplication) getApplication()).loadCurrentUser();

		// 展示基本信息
		currentTab = 0;
		titleBar = (Title) findViewById(R.id.title_layout);
		titleBar.setTitleText("你问我答");
		titleBar.setTitleVisibility(View.INVISIBLE);
		titleBar.setTabVisibility(View.VISIBLE);
		titleBar.setLeftTabText("所有问题");
		titleBar.setRightTabText("我的问题");
		titleBar.setBackClickListener(new QandAListBackClickListener(this));
		titleBar.setBackVisibility(View.VISIBLE);
		titleBar.setHomeVisibility(View.VISIBLE);
		titleBar.setHomeIcon(R.drawable.prev);
		titleBar.setHomeText("新建");
		titleBar.setHomeClickListener(new QandAListCreateClickListener(this));
		
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		// 初始化UI相关
		initPager();
		initListeners();
		// The pager starts with empty lists so the screen can render while loading; the progress
		// dialog shown below is closed in onQuestionsLoaded.
		questionList = new ArrayList();
		answerList = new ArrayList();
		viewPager.setCurrentItem(currentTab);
		handler.sendEmptyMessage(0);

		// 判断网络是否可用，采取相应处理
		if (isNetworkAvailable(this.getApplicationContext())) {
			QandAListPairLoader listTask = new QandAListPairLoader();
			listTask.execute(QandAListActivity.this, appConfig.userId, appConfig.uuid);
			NoticeListLoadTask2 noticeTask = new NoticeListLoadTask2();
			noticeTask.execute(QandAListActivity.this, appConfig.userId, appConfig.uuid);
			showProgressDialog();
		} else {
			showNetworkErrorDialog();
		}

	}// end of onCreate()

}// end of QandAListActivity
