/*
 * Keeps the activity's tab state in step with swipes of the view pager: the selected page index
 * goes to switchTab and is then stored as currentTab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class MailListPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final OfficeMailListActivity activity;

    MailListPageChangeListener(OfficeMailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        Log.e("checkid", String.valueOf(position));
        // While switchTab runs, currentTab still holds the previously selected tab.
        activity.switchTab(position);
        activity.currentTab = position;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int position) {

    }

}
