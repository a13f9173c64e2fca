/*
 * Click handler that asks the photo list activity to show its popup menu, whichever view was
 * clicked.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumListActionClickListener implements View.OnClickListener {
    final AlbumPhotoListActivity listActivity;

    AlbumListActionClickListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View view) {
        listActivity.showPopupMenu();
    }
}
