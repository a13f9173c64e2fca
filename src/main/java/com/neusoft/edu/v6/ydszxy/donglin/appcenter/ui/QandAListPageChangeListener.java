package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class QandAListPageChangeListener implements android.support.v4.view.bo {
	final QandAListActivity activity;
	
	QandAListPageChangeListener(QandAListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void a(int position) {
		Log.e("checkid", position + "");
		QandAListActivity.selectTab(activity, position);
		activity.currentTab = position;
	}
	
	@Override
	public final void a(int position, float offset) {
	}
	
	@Override
	public final void b(int state) {
	}
}
