/*
 * Tap handler for rows of a TwitterListView list; on a tap it only reads the owner's item count
 * when that list exists, leaving the screen and data unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class TwitterListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final TwitterListView owner;

    TwitterListItemClickListener(TwitterListView twitterlistview)
    {
        owner = twitterlistview;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(owner.items != null)
        {
            owner.items.size();
        }
    }
}
