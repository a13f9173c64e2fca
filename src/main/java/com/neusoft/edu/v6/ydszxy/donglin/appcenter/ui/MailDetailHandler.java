package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.CommonUtil;

final class MailDetailHandler extends Handler {
    final OfficeMailDetailActivity activity;

    MailDetailHandler(OfficeMailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what 1000 is handled. sourceKey gets the current timestamp before loadDetail
        // runs. Other messages are ignored.
        if (msg.what == 1000) {
            activity.sourceKey = CommonUtil.currentTimestamp();
            activity.loadDetail();
        }
    }

}
