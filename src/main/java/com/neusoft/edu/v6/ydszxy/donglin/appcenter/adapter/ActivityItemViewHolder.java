/*
 * Caches the eight child views of an activity list row, looked up once by id, so an adapter can
 * fill the avatar, name, type, end time, place, unit and the two counters without further
 * findViewById calls.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

public final class ActivityItemViewHolder
{
  public ImageView avatarView;
  public TextView nameView;
  public TextView typeView;
  public TextView endTimeView;
  public TextView placeView;
  public TextView unitView;  
  public TextView joinNumberView;
  public TextView interestNumberView;

  public ActivityItemViewHolder(View paramView)
  {
    // A null row view leaves every field null, so callers must check the view they pass, or the
    // fields, before using them.
    if (paramView != null)
    {
      this.avatarView = ((ImageView)paramView.findViewById(R.id.img_avatar));
      this.nameView = ((TextView)paramView.findViewById(R.id.name_text));
      this.typeView = ((TextView)paramView.findViewById(R.id.type_text));      
      this.endTimeView = ((TextView)paramView.findViewById(R.id.end_time_text));
      this.placeView = ((TextView)paramView.findViewById(R.id.place_text));
      this.unitView = ((TextView)paramView.findViewById(R.id.unit_text));     
      this.joinNumberView = ((TextView)paramView.findViewById(R.id.join_number_text));
      this.interestNumberView = ((TextView)paramView.findViewById(R.id.interest_number_text));
    }
  }
}
