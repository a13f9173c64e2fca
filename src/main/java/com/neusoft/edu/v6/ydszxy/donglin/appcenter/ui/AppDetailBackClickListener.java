/*
 * Click listener for the pre-login app detail screen's back button; each click goes through the
 * activity's normal back handling via onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * @name ZipBeforeLoginAppDetailActivity
 * @description 应用中心登录前详情界面返回按钮事件
 */
final class AppDetailBackClickListener implements
		android.view.View.OnClickListener {

	final ZipBeforeLoginAppDetailActivity activity;

	AppDetailBackClickListener(ZipBeforeLoginAppDetailActivity appDetailActivity) {
		activity = appDetailActivity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
	
}
