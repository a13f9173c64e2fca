/*
 * Looks up the seven child views of a friend row by id once, so adapters can set them directly.
 * When view is null every field stays null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class FrequentFriendHolder
{
    public ImageView              avatarView;
    public TextView               nameView;
    public TextView               deptView;
	public LinearLayout			  frequentLayout;
    public ImageView              frequentIcon;
	public TextView               deleteView;
    public ImageView              arrowView;
    public FrequentFriendHolder(View view)
    {
        if (view != null)
        {
            avatarView = (ImageView) view.findViewById(R.id.img_avatar);
            nameView = (TextView) view.findViewById(R.id.txt_name);
            deptView = (TextView) view.findViewById(R.id.txt_dep);
			frequentLayout = (LinearLayout) view.findViewById(R.id.is_often_layout);
			frequentIcon = (ImageView) view.findViewById(R.id.img_is_often);
			// img_delete is cast to TextView, so the view with that id in the layout must be a
			// TextView or the cast fails.
			deleteView = (TextView) view.findViewById(R.id.img_delete);
            arrowView = (ImageView) view.findViewById(R.id.img_arrow);
            
        }
    }
}
