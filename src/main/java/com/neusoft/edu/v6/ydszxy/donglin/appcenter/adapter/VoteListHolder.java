/*
 * Looks up the five views of a vote list row once so VoteListAdapter can fill them directly; a
 * null view leaves every field null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class VoteListHolder {
  public ImageView avatar;
  public TextView nameText;
  //基本信息(开始时间)
  public TextView endTimeText;
  /**
   * VoteListAdapter fills this with the vote's endTime.
   */
  public TextView placeText;
  public TextView unitText;

  public VoteListHolder(final View view) {
    if (view != null) {
      avatar = (ImageView) view.findViewById(R.id.img_avatar);
      nameText = (TextView) view.findViewById(R.id.name_text);
      endTimeText = (TextView) view.findViewById(R.id.end_time_text);
      placeText = (TextView) view.findViewById(R.id.place_text);
      unitText = (TextView) view.findViewById(R.id.unit_text);
    }
  }
}
