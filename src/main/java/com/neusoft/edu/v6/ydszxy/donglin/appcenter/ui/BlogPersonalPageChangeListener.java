/*
 * Keeps the activity in step with swipes. Each newly selected page is logged, passed to
 * switchPage, and then stored as currentPage. Scroll callbacks do nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class BlogPersonalPageChangeListener implements ViewPager.OnPageChangeListener {
    final BlogPersonalListActivity activity;

    BlogPersonalPageChangeListener(BlogPersonalListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onPageSelected(int position) {
        Log.e("checkid", new StringBuilder(String.valueOf(position)).toString());
        // switchPage runs before currentPage is updated, so during that call the field still holds
        // the previous page.
        BlogPersonalListActivity.switchPage(this.activity, position);
        this.activity.currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float startOffset, int positionOffsetPixels) {
    }
}
