/*
 * Long-press handler for VoteListView rows. It returns true, so every long press counts as
 * consumed, no tap follows, and nothing else happens.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class VoteListItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final VoteListView owner;

    VoteListItemLongClickListener(VoteListView votelistview)
    {
        owner = votelistview;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        return true;
    }
}
