/*
 * Long-press handler for the personal album list that only shows a long toast through the list
 * view's activity. Nothing is removed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AlbumPersonalListView albumListView;

    AlbumItemLongClickListener(AlbumPersonalListView listView) {
        this.albumListView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(albumListView.activity, "want to delete this item", Toast.LENGTH_LONG).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}
