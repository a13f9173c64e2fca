/*
 * Handler that, on any message, calls selectTab again for the activity's currentTab to reload the
 * tab that is showing. The message content is ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

/**
 * @说明 收到消息后刷新当前页
 */
final class AlbumQuanziRefreshHandler extends Handler {
    final AlbumQuanziListActivity listActivity;
    
    AlbumQuanziRefreshHandler(AlbumQuanziListActivity listView){
        this.listActivity = listView;
    }
    

    @Override
    public void handleMessage(Message msg) {
        AlbumQuanziListActivity.selectTab(listActivity, listActivity.currentTab);
    }
}
