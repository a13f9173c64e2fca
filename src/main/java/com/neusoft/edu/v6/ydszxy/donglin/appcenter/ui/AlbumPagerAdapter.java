/*
 * Two-page ViewPager adapter for the personal album screen. Page 0 shows the activity's own albums
 * and page 1 its friends' albums. Each page is a new AlbumPersonalListView that is added to the
 * pager when the page is instantiated and removed when it is destroyed. Pages are matched to views
 * by identity, and no pager state is saved.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class AlbumPagerAdapter extends android.support.v4.view.PagerAdapter {

    final AlbumPersonalListActivity personalActivity;

    private ArrayList pageViews = new ArrayList();

    private List albums = new ArrayList();
    
    AlbumPagerAdapter(AlbumPersonalListActivity activity){
        this.personalActivity = activity;
    }
    
    @Override
    public Object instantiateItem(View view, int position) { 
        // The albums field is reassigned on every call, so it holds only the list of the page
        // created most recently.
        if (position == 0) {
            albums = personalActivity.albums;
        } else if (1 == position) {
            albums = personalActivity.friendAlbums;
        }
        
        AlbumPersonalListView albumView = new AlbumPersonalListView(personalActivity, personalActivity, albums, position);
        
        ((ViewPager) view).addView(albumView);
      
        // isViewFromObject(View, Object) matches by identity, so this must be the same object that was added to
        // the pager.
        return albumView; 
    }

    @Override
    public int getCount() {
        // This matches the two positions handled in instantiateItem(View, int).
        return 2;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning null keeps no adapter state, so pages are rebuilt from the activity's lists.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

}
