/*
 * Click handler that makes a back button act like the system back key by calling onBackPressed on
 * the photo list activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * @说明 返回
 * 
 */
final class AlbumListBackClickListener implements View.OnClickListener {

    final AlbumPhotoListActivity listActivity;

    AlbumListBackClickListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View view) {
        listActivity.onBackPressed();
    }

}
