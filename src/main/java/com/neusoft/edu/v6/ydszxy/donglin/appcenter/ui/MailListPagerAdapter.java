/*
 * Pager adapter with exactly two pages, inbox at position 0 and sent at position 1; each page is
 * built as a new MailListPageView over the activity's current list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class MailListPagerAdapter extends android.support.v4.view.PagerAdapter {
    final OfficeMailListActivity activity;

    MailListPagerAdapter(OfficeMailListActivity activity) {
        this.activity = activity;
    }

    private ArrayList cachedViews = new ArrayList();

    private List pageData = new ArrayList();

    @Override
    public final Object instantiateItem(View container, int position) {
        // The new view keeps the list object it receives, so a list that later replaces one on the
        // activity reaches the screen only through a newly instantiated page.
        if (position == 0) {
            pageData = activity.inboxItems;
        } else if (1 == position) {
            pageData = activity.sentItems;
        }
        MailListPageView listView = new MailListPageView(activity, activity, pageData);

        ((ViewPager) container).addView(listView);
        return listView;
    }

    @Override
    public final int getCount()
    {
      return 2;
    }

    @Override
    public final void destroyItem(View container, int position, Object object)
    {
      ((ViewPager) container).removeView((View) object);
    }
    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return arg0 == arg1;
    }

    @Override
    public final Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read.
        return null;
    }

    @Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {

    }
}
