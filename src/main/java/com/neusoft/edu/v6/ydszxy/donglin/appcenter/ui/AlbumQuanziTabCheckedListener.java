/*
 * Maps the checked title-bar radio button to a tab index, 0 for the left button and 1 for the
 * right one. It stores the index in currentTab and calls selectTab, the same path the page-change
 * listener takes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

/**
 * @说明 tab的statechange监听
 * 
 */
final class AlbumQuanziTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AlbumQuanziListActivity listActivity;
    
    AlbumQuanziTabCheckedListener(AlbumQuanziListActivity listView){
        this.listActivity = listView;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("checkid", checkedId + "");
        if (checkedId == listActivity.titleBar.leftTab.getId()) {
            listActivity.currentTab = 0;
            AlbumQuanziListActivity.selectTab(listActivity, listActivity.currentTab);
        } else if (checkedId == listActivity.titleBar.rightTab.getId()) {
            listActivity.currentTab = 1;
            AlbumQuanziListActivity.selectTab(listActivity, listActivity.currentTab);
        } else {
            listActivity.currentTab = 0;
            AlbumQuanziListActivity.selectTab(listActivity, listActivity.currentTab);
        }
    }
}
