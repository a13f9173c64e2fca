/*
 * Keeps the questionnaire tabs in step with swiping between pages. When a page is selected, it
 * switches to that tab index and stores the index as currentTab. Scroll callbacks are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class QuestionnairePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final QuestionnaireListActivity activity;

	QuestionnairePageChangeListener(QuestionnaireListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int arg0) {
		Log.e("checkid", arg0 + "");
		QuestionnaireListActivity.switchTab(activity, arg0);
		activity.currentTab = arg0;
	}
}
