package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.NoticeListLoadTask2;

final class NoticeListLoadHandler extends Handler {
    final NoticeListActivity activity;

    NoticeListLoadHandler(NoticeListActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	// Only what 10000 starts a reload, and other messages are ignored.
	super.handleMessage(msg);

	// 收到消息后，重新载入通知列表
	if (msg.what == 10000) {
	    // 通知列表数据加载前，显示进度条
	    activity.showProgressDialog();
	    // 重置翻页动作
	    activity.onHeaderRefresh();
	    // 载入通知列表数据
	    NoticeListLoadTask2 task = new NoticeListLoadTask2();
	    // The dialog is shown and paging reset before the task starts. The arguments go as
	    // activity, userId, password.
	    task.execute(activity, activity.userInfo.userId, activity.userInfo.password);
	}

    }

}
