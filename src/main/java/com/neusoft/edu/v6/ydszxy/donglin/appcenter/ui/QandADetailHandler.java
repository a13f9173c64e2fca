/*
 * Refreshes the question detail screen when message 1000 arrives. It first sets questionId to the
 * current timestamp, then reloads the detail; other message codes are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

final class QandADetailHandler extends Handler {
	final QuanziQandADetailActivity activity;

	QandADetailHandler(QuanziQandADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			activity.questionId = CommonUtil.currentTimestamp();
			QuanziQandADetailActivity.loadDetail(activity);
			break;
		}

	}
}
