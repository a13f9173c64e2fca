/*
 * Opens the photo list of a tapped album. It reads the Album2 at the tapped position from the list
 * view's dataList and puts the album's name, id, creator, cover and JSON into an Intent. It then
 * starts AlbumPhotoListActivity from the list view's activity with request code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.Album2;

/**
 * @说明 个人相册列表clickListener
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumPersonalListView albumListView;

    AlbumItemClickListener(AlbumPersonalListView listView) {
        this.albumListView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the list is null or empty, so no screen is started.
        if (albumListView.dataList != null) {
            if (albumListView.dataList.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(albumListView.activity, AlbumPhotoListActivity.class);
                intent.putExtra("album_name", ((Album2) albumListView.dataList.get(position)).name);
                intent.putExtra("album_id", ((Album2) albumListView.dataList.get(position)).resourceId);
                intent.putExtra("user_name", ((Album2) albumListView.dataList.get(position)).creatorName);
                intent.putExtra("user_id", ((Album2) albumListView.dataList.get(position)).creatorId);
                intent.putExtra("user_avater", ((Album2) albumListView.dataList.get(position)).cover);

                // tab_type is "my" when the list view's isMine flag is set and "friends"
                // otherwise.
                if (albumListView.isMine) {
                    intent.putExtra("tab_type", "my");
                } else {
                    intent.putExtra("tab_type", "friends");
                }
                intent.putExtra("creator_id", ((Album2) albumListView.dataList.get(position)).creatorId);

                // The whole album record is passed as a JSON string alongside the single fields
                // above.
                intent.putExtra("album_json", ((Album2) albumListView.dataList.get(position)).json.toString());
                albumListView.activity.startActivityForResult(intent, 100001);
            }
        }
    }

}
