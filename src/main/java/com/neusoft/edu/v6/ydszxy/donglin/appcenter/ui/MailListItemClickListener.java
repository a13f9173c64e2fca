/*
 * Opens OfficeMailDetailActivity for a tapped mail in a MailListPageView and passes the item's
 * resourceId and a read flag; activity.currentTab decides where the read flag comes from.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.email.MailItem;

final class MailListItemClickListener implements
        AdapterView.OnItemClickListener {
    final MailListPageView page;

    MailListItemClickListener(MailListPageView activity) {
        this.page = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        switch (page.activity.currentTab) {
        case 0:
            // A null or empty list opens nothing; position indexes page.items directly, and each
            // item is cast to MailItem.
            if (page.items != null && page.items.size() > 0) {
                Intent nextPage = new Intent();
                nextPage.setClass(page.activity, OfficeMailDetailActivity.class);
                nextPage.putExtra("resource_id", ((MailItem) page.items
                        .get(position)).resourceId);
                // In tab 0 the item's own isRead value is passed through.
                nextPage.putExtra("is_read",
                        ((MailItem) page.items.get(position)).isRead);
                page.activity.startActivity(nextPage);
            }
            break;
        case 1:
            if (page.items != null && page.items.size() > 0) {
                Intent nextPage = new Intent();
                nextPage.setClass(page.activity, OfficeMailDetailActivity.class);
                nextPage.putExtra("resource_id", ((MailItem) page.items
                        .get(position)).resourceId);
                // In tab 1 the read flag is always the string "1"; a tab other than 0 or 1 opens
                // nothing.
                nextPage.putExtra("is_read", "1");
                page.activity.startActivity(nextPage);
            }
            break;
        }
    }
}
