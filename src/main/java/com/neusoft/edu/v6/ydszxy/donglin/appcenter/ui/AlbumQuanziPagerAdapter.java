/*
 * Supplies the album screen's pager with two AlbumListPageView pages, built fresh on each
 * instantiateItem from the activity's albums or photos list. Each page view is also the key object
 * returned to the pager, which is why isViewFromObject compares by identity. saveState returns
 * null and restoreState does nothing, so no pager state is kept.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AlbumQuanziPagerAdapter extends android.support.v4.view.PagerAdapter {
    final AlbumQuanziListActivity activity;

    private ArrayList cachedViews = new ArrayList();
    private List currentItems = new ArrayList();

    AlbumQuanziPagerAdapter(AlbumQuanziListActivity listActivity) {
        this.activity = listActivity;
    }

    // Creates the page for the given position: 0 shows all albums, 1 shows the user's own.
    @Override
    public final Object instantiateItem(View paramView, int paramInt) {
        // Only positions 0 and 1 occur because getCount is 2. Position 1 also makes the page view
        // set its myTab flag.
        if (paramInt == 0) {
            this.currentItems = this.activity.albums;
        } else if (1 == paramInt) {
            this.currentItems = this.activity.photos;
        }
        AlbumListPageView localAlbumListPageView = new AlbumListPageView(this.activity,
                this.activity, this.currentItems, paramInt);
        ((ViewPager) paramView).addView(localAlbumListPageView);
        return localAlbumListPageView;
    }

    @Override
    public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    // Removes the page at the given position.
    @Override
    public final void destroyItem(View paramView, int paramInt, Object paramObject) {
        ((ViewPager) paramView).removeView((View) paramObject);
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return 2;
    }

}
