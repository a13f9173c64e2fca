/*
 * Back button of the notice detail page; it runs the activity's normal back handling, which leaves
 * the page.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class NoticeDetailBackListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDetailBackListener(NoticeDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	// 按"返回"按钮，退出当前页面
	activity.onBackPressed();
    }

}
