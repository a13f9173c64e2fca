/*
 * Back-button listener for the school detail screen; a click runs the activity's normal back
 * handling, the same as the device back key.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * 描述: 返回按钮监听
 **/
final class SchoolDetailBackListener implements View.OnClickListener {

	final SchoolDetailActivity activity;
	
	SchoolDetailBackListener(SchoolDetailActivity schoolDetailActivity) {
		activity = schoolDetailActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.onBackPressed();
	}
}
