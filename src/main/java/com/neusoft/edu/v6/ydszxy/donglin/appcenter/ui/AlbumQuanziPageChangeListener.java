/*
 * Keeps the tabs in step with swiping. When a page is selected, this listener calls selectTab with
 * the new index and then stores the index in currentTab, which the refresh handler reuses.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;

/**
 * @说明 页面切换过程中的监听
 */
final class AlbumQuanziPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AlbumQuanziListActivity listActivity;
    
    AlbumQuanziPageChangeListener(AlbumQuanziListActivity listView){
        this.listActivity = listView;
    }
    

    @Override
    public void onPageSelected(int index) {
        Log.e("checkid", index + "");
        // selectTab runs before currentTab is updated, so during that call the field still holds
        // the previous page.
        AlbumQuanziListActivity.selectTab(listActivity, index);
        listActivity.currentTab = index;
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
