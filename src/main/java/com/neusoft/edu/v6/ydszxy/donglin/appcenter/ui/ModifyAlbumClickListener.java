/*
 * Opens AlbumModifyActivity for the current album and starts it for a result with request code
 * 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ModifyAlbumClickListener implements View.OnClickListener {
    final AlbumPhotoListActivity listActivity;

    ModifyAlbumClickListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(listActivity, AlbumModifyActivity.class);
        // The album JSON is sent only when the album object is set. resource_id is sent every
        // time, so the edit screen always gets at least the id.
        if (listActivity.album != null) {
            intent.putExtra("album_json", listActivity.album.json.toString());
        }
        intent.putExtra("resource_id", listActivity.albumId);
        listActivity.startActivityForResult(intent, 100001);
    }
}
