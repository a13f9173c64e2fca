/*
 * Caches the avatar, name and choice-mark views of one row, so a FreshFilterAdapter can fill them
 * without repeated lookups.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class ContactViewHolder {
    public ImageView avatarView;

    public ImageView chooseView;

    public TextView nameView;
    final FreshFilterAdapter parent;

    /**
     * The row view must contain img_avatar, txt_name and img_choose, or the matching fields stay
     * null.
     */
    public ContactViewHolder(FreshFilterAdapter contactAdapter, View view) {
        parent = contactAdapter;
        avatarView = (ImageView) view.findViewById(R.id.img_avatar);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        chooseView = (ImageView) view.findViewById(R.id.img_choose);
    }
}
