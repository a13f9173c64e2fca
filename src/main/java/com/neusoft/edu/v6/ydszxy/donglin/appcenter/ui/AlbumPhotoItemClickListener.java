/*
 * Opens a detail screen for a tapped photo. When the activity has a non-empty getUserType, it
 * starts AlbumQuanziPhotoDetailActivity with the photo, album and circle ids and the user type.
 * Otherwise it starts AlbumPhotoDetailActivity for a result with code 100001, passing the photo
 * id, album id, user name and user id.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.Photo;

/**
 * @说明 点击item，进入图片详情
 * 
 */
final class AlbumPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumPhotoListActivity listActivity;

    AlbumPhotoItemClickListener(AlbumPhotoListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored while the photo list is null or empty.
        if (listActivity.photos != null && listActivity.photos.size() > 0) {
            if (listActivity.getUserType != null && !listActivity.getUserType.equals("")) {
                Intent intent = new Intent();
                intent.setClass(listActivity, AlbumQuanziPhotoDetailActivity.class);
                intent.putExtra("resource_id", ((Photo) listActivity.photos.get(position)).resourceId);
                intent.putExtra("user_name", listActivity.userName);
                intent.putExtra("get_user_type", listActivity.getUserType);

                intent.putExtra("album_id", listActivity.albumId);
                intent.putExtra("circle_id", listActivity.circleId);

                // This branch uses startActivity, so the list gets no result back from the detail
                // screen.
                listActivity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(listActivity, AlbumPhotoDetailActivity.class);
                intent.putExtra("resource_id", ((Photo) listActivity.photos.get(position)).resourceId);
                intent.putExtra("album_id", listActivity.albumId);
                intent.putExtra("user_name", listActivity.userName);
                intent.putExtra("userId", listActivity.userId);
                listActivity.startActivityForResult(intent, 100001);
            }
        }
    }
}
