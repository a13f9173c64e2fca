package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class VoteMainPageListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final VoteMainListActivity activity;

    VoteMainPageListener(VoteMainListActivity votemainlistactivity)
    {
        activity = votemainlistactivity;
    }

    /**
     * selectTab runs before currentTab is updated, so during that call currentTab still holds the
     * previous page.
     */
    public final void onPageSelected(int i)
    {
        Log.e("checkid", (new StringBuilder(String.valueOf(i))).toString());
        VoteMainListActivity.selectTab(activity, i);
        activity.currentTab = i;
    }

    public final void onPageScrolled(int i, float f, int j)
    {
    }

    public final void onPageScrollStateChanged(int i)
    {
    }
}
