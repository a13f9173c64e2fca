/*
 * Caches the avatar, name, secondary text and arrow views of a friend_item row by id for
 * FriendListAdapter to fill. A null view leaves all four fields null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FriendItemHolder
{
    public ImageView              avatarView;
    public TextView               nameView;
    public TextView               deptView;
    public ImageView              arrowView;

    public FriendItemHolder(View view)
    {
        if (view != null)
        {
            avatarView = (ImageView) view.findViewById(R.id.img_avatar);
            nameView = (TextView) view.findViewById(R.id.txt_name);
            // Despite the id, FriendListAdapter writes the mobile number into this field.
            deptView = (TextView) view.findViewById(R.id.txt_dep);
            arrowView = (ImageView) view.findViewById(R.id.img_arrow);
        }
    }
}
