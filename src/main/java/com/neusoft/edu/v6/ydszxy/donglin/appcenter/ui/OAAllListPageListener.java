/*
 * Keeps the OA list's currentTab in step with the page swiped to in the pager, then switches to
 * that tab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

final class OAAllListPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final OAAllListActivity activity;

    OAAllListPageListener(OAAllListActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onPageSelected(int pos) {
      Log.e("checkid", pos + "");
	// currentTab is stored before switching, so other code that reads it, such as the OA list
	// handler, sees the same page.
	activity.currentTab = pos;

	activity.switchTab(pos);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
