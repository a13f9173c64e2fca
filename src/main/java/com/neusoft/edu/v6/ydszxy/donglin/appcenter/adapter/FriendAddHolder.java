/*
 * Caches the avatar, name, unit, count text and add button of a friend_add_item row, found by id
 * once per inflation. A null view leaves all five fields null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FriendAddHolder
{
    public ImageView              avatarView;
    public TextView               nameView;
    public TextView               deptView;
	public TextView				  countView;
	public Button				  addButton;
	
    public FriendAddHolder(View view)
    {
        if (view != null)
        {
            avatarView = (ImageView) view.findViewById(R.id.img_avatar);
            nameView = (TextView) view.findViewById(R.id.txt_name);
            deptView = (TextView) view.findViewById(R.id.txt_dep);
			countView = (TextView) view.findViewById(R.id.txt_numbers);

			// FriendAddListAdapter attaches an AddFriendClickListener to this button for each row.
			addButton = (Button) view.findViewById(R.id.add_btn);
        	
        }
    }
}
