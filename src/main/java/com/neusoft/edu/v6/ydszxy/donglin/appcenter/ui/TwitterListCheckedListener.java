/*
 * Keeps the post list's tab state in step with the title bar's radio group.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class TwitterListCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	
	final TwitterListActivity activity;
	
	TwitterListCheckedListener(TwitterListActivity twitterListActivity) {
		activity=twitterListActivity;
	}

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        Log.e("checkid", (new StringBuilder()).append(id).toString());
        // Only a check on the right tab selects tab 1; the left tab or any other id selects tab 0.
        // currentTab is set before selectTab is called.
        if(id != activity.titleBar.leftTab.getId() && id == activity.titleBar.rightTab.getId())
        {
            activity.currentTab = 1;
            TwitterListActivity.selectTab(activity, 1);
        } else
        {
            activity.currentTab = 0;
            TwitterListActivity.selectTab(activity, 0);
        }
    }
}
