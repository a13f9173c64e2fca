package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Every message, whatever its what value, passes the activity's current tab to selectTab.
 */
final class VoteCheckListHandler extends Handler
{

    final VoteCheckListActivity activity;

    VoteCheckListHandler(VoteCheckListActivity voteChecklistactivity)
    {
        activity = voteChecklistactivity;
    }

    public final void handleMessage(Message message)
    {
        VoteCheckListActivity.selectTab(activity, activity.currentTab);
    }
}
