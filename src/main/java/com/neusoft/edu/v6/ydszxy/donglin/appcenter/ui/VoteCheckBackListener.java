/*
 * Click listener that makes a view act as a Back button for VoteCheckListActivity by calling its
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class VoteCheckBackListener
    implements android.view.View.OnClickListener
{

    final VoteCheckListActivity activity;

    VoteCheckBackListener(VoteCheckListActivity voteChecklistactivity)
    {
        activity = voteChecklistactivity;
    }

    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
