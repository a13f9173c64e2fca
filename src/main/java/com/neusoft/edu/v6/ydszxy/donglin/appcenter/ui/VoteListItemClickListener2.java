/*
 * Item tap handler attached to each VoteListView list; onItemClick has an empty body, so a tap
 * changes nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class VoteListItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{

    final VoteListView owner;

    VoteListItemClickListener2(VoteListView votelistview)
    {
        owner = votelistview;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {

    }
}
