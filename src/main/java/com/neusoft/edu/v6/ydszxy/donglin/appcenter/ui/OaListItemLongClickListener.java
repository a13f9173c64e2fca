/*
 * Long-press handler for OaListView rows that only shows a long toast on the owning activity and
 * consumes the event.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class OaListItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final OaListView page;

    OaListItemLongClickListener(OaListView activity) {
        this.page = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        Toast.makeText(page.activity, "want to delete this item",
                Toast.LENGTH_LONG).show();
        // Returning true stops a click from also firing after the long press.
        return true;
    }
}
