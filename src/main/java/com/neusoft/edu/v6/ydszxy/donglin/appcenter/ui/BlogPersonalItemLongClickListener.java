/*
 * Long-pressing any row only shows a long toast with a fixed message. Returning true consumes the
 * event, so no item click follows.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class BlogPersonalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BlogPersonalListView pageView;

    BlogPersonalItemLongClickListener(BlogPersonalListView view) {
        this.pageView = view;
    }

    @Override
    public final boolean onItemLongClick(AdapterView arg2, View arg3, int arg4, long arg5) {
        Toast.makeText(this.pageView.activity, "want to delete this item", 1).show();
        return true;
    }
}
