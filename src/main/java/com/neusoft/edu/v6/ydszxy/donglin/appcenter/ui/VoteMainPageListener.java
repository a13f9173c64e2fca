package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class VoteMainPageListener
    implements android.support.v4.view.bo
{

    final VoteMainListActivity activity;

    VoteMainPageListener(VoteMainListActivity votemainlistactivity)
    {
        activity = votemainlistactivity;
    }

    /**
     * access$200 runs before currentTab is updated, so during that call currentTab still holds the
     * previous page.
     */
    public final void a(int i)
    {
        Log.e("checkid", (new StringBuilder(String.valueOf(i))).toString());
        VoteMainListActivity.access$200(activity, i);
        activity.currentTab = i;
    }

    public final void a(int i, float f)
    {
    }

    public final void b(int i)
    {
    }
}
