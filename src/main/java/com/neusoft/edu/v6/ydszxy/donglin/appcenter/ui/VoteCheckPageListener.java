package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class VoteCheckPageListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final VoteCheckListActivity activity;

    VoteCheckPageListener(VoteCheckListActivity voteChecklistactivity)
    {
        activity = voteChecklistactivity;
    }

    /**
     * currentTab is updated before selectTab runs, so both see the new page index. The index is
     * logged under the tag "checkid".
     */
    public final void onPageSelected(int i)
    {
        Log.e("checkid", (new StringBuilder(String.valueOf(i))).toString());
        activity.currentTab = i;
        VoteCheckListActivity.selectTab(activity, i);
    }

    public final void onPageScrolled(int i, float f, int j)
    {
    }

    public final void onPageScrollStateChanged(int i)
    {
    }
}
