package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class VoteCheckRadioListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final VoteCheckListActivity activity;

    VoteCheckRadioListener(VoteCheckListActivity voteChecklistactivity)
    {
        activity = voteChecklistactivity;
    }

    /**
     * Maps radio ids to tabs: passed gives 1 and failed gives 2. The all tab and any unmatched id
     * fall through to 0. Each branch sets currentTab before calling selectTab.
     */
    public final void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        Log.e("checkid", (new StringBuilder(String.valueOf(i))).toString());
        if(i != activity.allTab.getId())
        {
            if(i == activity.passedTab.getId())
            {
                activity.currentTab = 1;
                VoteCheckListActivity.selectTab(activity, activity.currentTab);
                return;
            }
            if(i == activity.failedTab.getId())
            {
                activity.currentTab = 2;
                VoteCheckListActivity.selectTab(activity, activity.currentTab);
                return;
            }
        }
        activity.currentTab = 0;
        VoteCheckListActivity.selectTab(activity, activity.currentTab);
    }
}
