/*
 * On message 1000, stamps the detail activity's remark with the current time and reloads the
 * detail. All other messages are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

final class QandADetailMessageHandler extends Handler {
	final QandADetailActivity activity;
	
	QandADetailMessageHandler(QandADetailActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1000) {
			activity.remark = CommonUtil.currentTimestamp();
			activity.loadDetail();
		}
	}
}
