/*
 * Click handler that makes the detail screen's back button act like the system back key by calling
 * onBackPressed on AlbumPhotoDetailActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

/**
 * @说明 back上clickListener
 * 
 */
final class BackClickListener implements View.OnClickListener {
    final AlbumPhotoDetailActivity photoDetailActivity;
    
    BackClickListener(AlbumPhotoDetailActivity detailActivity){
        this.photoDetailActivity = detailActivity;
    }
    
    @Override
    public void onClick(View view) {
        photoDetailActivity.onBackPressed();
    }
}
