package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item listener for invitedData. position, view and id are ignored, and a null items list is
 * skipped.
 */
final class QuanziMemberPanelThreeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QuanziMemberActivity activity;

  QuanziMemberPanelThreeItemClickListener(QuanziMemberActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The size is read but not used; clicks have no further effect.
    if (this.activity.invitedData.members != null)
      this.activity.invitedData.members.size();
  }
}
