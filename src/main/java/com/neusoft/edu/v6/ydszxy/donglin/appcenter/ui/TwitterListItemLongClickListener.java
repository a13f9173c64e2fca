/*
 * Long-press handler for rows of a TwitterListView list: any row shows a toast on the owner's
 * activity and the press is reported as consumed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class TwitterListItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final TwitterListView owner;

    TwitterListItemLongClickListener(TwitterListView twitterlistview)
    {
        owner = twitterlistview;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Duration 1 is Toast.LENGTH_LONG; the row position and id are not used, so every row
        // shows the same text.
        Toast.makeText(owner.activity, "want to delete this item", 1).show();
        return true;
    }
}
