/*
 * Shows one page of the two-tab Q&A list: a pull-to-refresh ListView of questions, where tab 0 is
 * the "all" list and tab 1 the "my" list. Refresh callbacks start QandAListLoader with the tab's
 * list type, user id, page number and uuid. onDataLoaded then updates the page counters, the lists
 * and the hasMore flags, which all live on QandAListActivity and are shared by both pages. It also
 * rebuilds the pager so new page views are created from the updated lists.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.neusoft.edu.qa.QuestionList;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter.QandaListAdapter;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.QandAListLoader;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.FooterRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.HeaderRefreshListener;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public final class QandAListPageView extends RelativeLayout implements HeaderRefreshListener, FooterRefreshListener {
	/**
	 * This activity holds the page counters, question lists, hasMore flags and appConfig that this
	 * page reads and writes.
	 */
	final QandAListActivity activity;
	private PullToRefreshView refreshView;
	private ListView listView;
	private QandaListAdapter adapter;
	/**
	 * This is the list object passed in. QandAListItemClickListener reads it to turn a row
	 * position into a question.
	 */
	List items;
	private View noDataView;
	private boolean isMine;

	public QandAListPageView(final QandAListActivity qandaListActivity, Context context, List mItems,
			int curTab) {
		super(context);
		
		activity = qandaListActivity;
		
		items = mItems;
		if (curTab == 1) {
			this.isMine = true;
		} else {
			this.isMine = false;
		}
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.fragment_selection_common, this);
		
		noDataView = findViewById(R.id.no_date_view);
		// The empty-state view shows only when the list is empty and the activity is no longer on
		// its first load.
		if (null != items && items.size() > 0) {
			noDataView.setVisibility(View.GONE);
		} else if (activity.firstLoad) {
			// 第一次进入时不显示此文字
			noDataView.setVisibility(View.GONE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
		}
		refreshView = (PullToRefreshView) findViewById(R.id.fresh_list_refresh_view);
		listView = (ListView) findViewById(R.id.fresh_list_view);

		// This view is both listeners. onHeaderRefresh loads the next page, and onFooterRefresh
		// reloads page 1.
		refreshView.setOnFooterRefreshListener((HeaderRefreshListener) this);
		refreshView.setOnHeaderRefreshListener((FooterRefreshListener) this);
		adapter = new QandaListAdapter(qandaListActivity);
		listView.setAdapter(this.adapter);
		adapter.setItems(items);
		listView.setOnItemClickListener(new QandAListItemClickListener(this));
		listView.setOnItemLongClickListener(new QandAListItemLongClickListener(this));

	}

	@Override
	public final void onHeaderRefresh() {
		QandAListLoader task2 = new QandAListLoader();
		// A currentTab other than 0 or 1 starts no load and leaves the refresh indicator running.
		switch (activity.currentTab) {
		case 0:
			if (activity.hasMoreQuestions) {
				// The next page is requested without advancing the counter; onDataLoaded then sets it
				// from the pageNo the server returns.
				task2.execute(activity,
						(QandAListPageView) this,
						"all",
						activity.appConfig.userId,
						Integer.valueOf(activity.questionPage + 1),
						activity.appConfig.uuid);
			} else {
				refreshView.onFooterRefreshComplete();
			}
			break;
		case 1:
			// Works like tab 0, but for the "my" list, using answerPage and hasMoreAnswers.
			if (activity.hasMoreAnswers) {
				task2.execute(activity,
						(QandAListPageView) this, 
						"my", 
						activity.appConfig.userId,
						Integer.valueOf(activity.answerPage + 1),
						activity.appConfig.uuid);
			} else {
				refreshView.onFooterRefreshComplete();
			}
			break;
		}
	}

	@Override
	public final void onFooterRefresh() {
		QandAListLoader task2 = new QandAListLoader();
		switch (activity.currentTab) {// 全部
		case 0:
			// Resetting the counter to 1 first means that, if the reply carries no page,
			// onDataLoaded still sees page 1 and replaces the list instead of appending.
			activity.questionPage = 1;
			task2.execute(activity,
					(QandAListPageView) this,
					"all",
					activity.appConfig.userId,
					Integer.valueOf(activity.questionPage),
					activity.appConfig.uuid);
			break;
		case 1:// 我的

			activity.answerPage = 1;
			
			task2.execute(activity,
					(QandAListPageView) this,
					"my",
					activity.appConfig.userId,
					Integer.valueOf(activity.answerPage),
					activity.appConfig.uuid);
			
			break;
		}
	}

	/**
	 * Handles the result of a load. On success, the tab's counter takes the server's pageNo; page
	 * 1 starts a new list and later pages append. More pages remain while totalCount exceeds page
	 * × 10. For example, pageNo 2 with totalCount 25 gives 25 > 20, so more remain; with
	 * totalCount 20 there are none.
	 */
	public final void onDataLoaded(boolean success, QuestionList request, String listType) {
		if (success) {
			// Any listType other than "all" updates the answer-side state.
			if (listType.equals("all")) {
				if (request != null) activity.questionPage = request.pageNo;
				if (activity.questionPage == 1) {
					activity.questionList = new ArrayList();
				}
				// An empty or missing page leaves the hasMore flag at its previous value.
				if (request != null && request.questions != null
						&& request.questions.size() > 0) {
					// The flag is worked out from a fixed ten items per page.
					int totalSize = activity.questionPage * 10;
					activity.questionList.addAll(request.questions);
					if (request.totalCount > totalSize) {
						activity.hasMoreQuestions = true;
					} else {
						activity.hasMoreQuestions = false;
					}
				}
			} else {
				if (request != null) activity.answerPage = request.pageNo;
				if (activity.answerPage == 1) {
					activity.answerList = new ArrayList();
				}
				if (request != null && request.questions != null
						&& request.questions.size() > 0) {
					int totalSize = activity.answerPage * 10;
					activity.answerList.addAll(request.questions);
					if (request.totalCount > totalSize) {
						activity.hasMoreAnswers = true;
					} else {
						activity.hasMoreAnswers = false;
					}
				}
			}

			// The pager is rebuilt and its listeners reattached so that the new page views read
			// the updated lists, and then the current tab is shown again.
			activity.initPager();

			activity.initListeners();

			activity.viewPager.setCurrentItem(activity.currentTab);

			// The empty message 0 is queued after the rebuild, so the handler runs it on a later
			// turn of the message loop.
			activity.handler.sendEmptyMessage(0);

		} else {
			// On failure the lists, counters and flags stay as they were, and only a toast is
			// shown.
			Toast.makeText(activity, R.string.network_failed, Toast.LENGTH_SHORT).show();
		}
		// Both refresh indicators end and the progress dialog closes on success and on failure
		// alike.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		activity.closeProgressDialog();
	}
}
