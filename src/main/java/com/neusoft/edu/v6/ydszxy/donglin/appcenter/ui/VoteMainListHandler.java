package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class VoteMainListHandler extends Handler
{

    final VoteMainListActivity activity;

    VoteMainListHandler(VoteMainListActivity votemainlistactivity)
    {
        activity = votemainlistactivity;
    }

    /**
     * Every message, whatever its what value, passes the current tab to selectTab.
     */
    public final void handleMessage(Message message)
    {
        VoteMainListActivity.selectTab(activity, activity.currentTab);
    }
}
