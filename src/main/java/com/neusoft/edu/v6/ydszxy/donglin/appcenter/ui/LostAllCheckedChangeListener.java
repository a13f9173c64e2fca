/*
 * Maps the title's two radio tabs to a tab index and switches LostAllListActivity to it: the left
 * tab is 0 and the right tab is 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class LostAllCheckedChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final LostAllListActivity activity;

  LostAllCheckedChangeListener(LostAllListActivity paramLostAllListActivity)
  {
    this.activity = paramLostAllListActivity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    Log.e("checkid", String.valueOf(paramInt));
    if (paramInt == this.activity.title.leftTab.getId())
    {
      // tabIndex is stored before switchTab is called, so the stored index and the shown tab
      // agree.
      this.activity.tabIndex = 0;
      LostAllListActivity.switchTab(this.activity, this.activity.tabIndex);
      return;
    }
    if (paramInt == this.activity.title.rightTab.getId())
    {
      this.activity.tabIndex = 1;
      LostAllListActivity.switchTab(this.activity, this.activity.tabIndex);
      return;
    }
    // Any other id, such as the -1 a RadioGroup reports when its check is cleared, falls back to
    // tab 0.
    this.activity.tabIndex = 0;
    LostAllListActivity.switchTab(this.activity, this.activity.tabIndex);
  }
}
