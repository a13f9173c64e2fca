/*
 * Keeps the two-button depart toggle on the create-notice screen in step with departFlag. The
 * checked button gets the pressed background and the selected text color, and the other gets the
 * normal ones.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class CreateNoticeFirstTagListener
  implements RadioGroup.OnCheckedChangeListener
{
  final CreateNoticeActivity activity;
  private final ColorStateList selectedColor;
  private final ColorStateList normalColor;

  /**
   * The first color list is applied to the checked button and the second to the unchecked one.
   */
  CreateNoticeFirstTagListener(CreateNoticeActivity paramCreateNoticeActivity, ColorStateList paramColorStateList1, ColorStateList paramColorStateList2)
  {
    this.activity = paramCreateNoticeActivity;
    this.selectedColor = paramColorStateList1;
    this.normalColor = paramColorStateList2;
  }

  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    // Any id other than departYesButton's, including -1 when the group's check is cleared, counts
    // as "no" and sets departFlag to 0. Only the yes id sets it to 1.
    if ((paramInt == this.activity.departNoButton.getId()) || (paramInt != this.activity.departYesButton.getId()))
    {
      this.activity.departFlag = 0;
      this.activity.departNoButton.setBackgroundResource(R.drawable.tag_three_first_p);
      this.activity.departYesButton.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.departNoButton.setTextColor(this.selectedColor);
      this.activity.departYesButton.setTextColor(this.normalColor);
      return;
    }
    this.activity.departFlag = 1;
    this.activity.departNoButton.setBackgroundResource(R.drawable.tag_three_first_n);
    this.activity.departYesButton.setBackgroundResource(R.drawable.tag_three_third_p);
    this.activity.departNoButton.setTextColor(this.normalColor);
    this.activity.departYesButton.setTextColor(this.selectedColor);
  }
}
