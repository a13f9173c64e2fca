/*
 * Holds the single name TextView of a group row, found by id unless the view is null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FriendGroupHolder
{
    public TextView               nameView;

    public FriendGroupHolder(View view)
    {
        if (view != null)
        {
            nameView = (TextView) view.findViewById(R.id.txt_name);
        }
    }
}
