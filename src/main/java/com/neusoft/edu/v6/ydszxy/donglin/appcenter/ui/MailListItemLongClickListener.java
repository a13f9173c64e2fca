/*
 * Long-press handler for mail list rows that does nothing except consume the event.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class MailListItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final MailListPageView page;

    MailListItemLongClickListener(MailListPageView activity) {
        this.page = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {

        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }
}
