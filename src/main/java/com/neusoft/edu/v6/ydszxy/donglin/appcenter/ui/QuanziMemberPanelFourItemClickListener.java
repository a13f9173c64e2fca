package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item listener for approveData. position, view and id are ignored, and a null items list is
 * skipped.
 */
final class QuanziMemberPanelFourItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QuanziMemberActivity activity;

  QuanziMemberPanelFourItemClickListener(QuanziMemberActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The size is read but not used; clicks have no further effect.
    if (this.activity.approveData.members != null)
      this.activity.approveData.members.size();
  }
}
