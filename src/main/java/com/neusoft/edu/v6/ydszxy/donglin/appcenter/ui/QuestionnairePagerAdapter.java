/*
 * Pager adapter with exactly two pages: position 0 for the public questionnaire list and 1 for the
 * user's own list. Each page is built as a new QuestionnaireListView over the activity's list at
 * the time the pager asks for it. saveState returns null, and restoreState ignores what it is
 * given.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class QuestionnairePagerAdapter extends
		android.support.v4.view.PagerAdapter {
	
	final QuestionnaireListActivity activity;
	
	private ArrayList pageViews = new ArrayList();
	private List currentList = new ArrayList();
		
	QuestionnairePagerAdapter(QuestionnaireListActivity questionnaireListActivity) {
		activity=questionnaireListActivity;
	}
	
	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		// The position picks which activity list backs the page; for any other position,
		// currentList keeps its previous value.
		if (arg1 == 0) {//公开列表
			currentList = activity.publicList;
		} else if (1 == arg1) {//我的列表
			currentList = activity.friendList;
		}
		QuestionnaireListView questionnaireListView = new QuestionnaireListView(activity,
				activity, currentList, arg1);
		((ViewPager) arg0).addView(questionnaireListView);
		return questionnaireListView;
	}

	@Override
	public final void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is the list view itself, so the view is matched to the value returned
		// by instantiateItem by identity.
		return arg0 == arg1;
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		if (pageViews.size() > arg1)
			((ViewPager) arg0).removeView((View) pageViews.get(arg1));
	}

	@Override
	public final int getCount() {
		return 2;
	}

}
