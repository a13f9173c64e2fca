/*
 * Keeps the reply toggle on the create-notice screen in step with replyFlag. It styles the checked
 * button as pressed and selected and the other as normal, the same scheme the depart toggle uses.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class CreateNoticeSecondTagListener
  implements RadioGroup.OnCheckedChangeListener
{
  final CreateNoticeActivity activity;
  private final ColorStateList selectedColor;
  private final ColorStateList normalColor;

  /**
   * The first color list goes to the checked button and the second to the unchecked one.
   */
  CreateNoticeSecondTagListener(CreateNoticeActivity paramCreateNoticeActivity, ColorStateList paramColorStateList1, ColorStateList paramColorStateList2)
  {
    this.activity = paramCreateNoticeActivity;
    this.selectedColor = paramColorStateList1;
    this.normalColor = paramColorStateList2;
  }

  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    // replyFlag is 1 only when replyYesButton's id is checked. Any other id, such as -1 after the
    // check is cleared, sets it to 0 and styles the no button as selected.
    if ((paramInt == this.activity.replyNoButton.getId()) || (paramInt != this.activity.replyYesButton.getId()))
    {
      this.activity.replyFlag = 0;
      this.activity.replyNoButton.setBackgroundResource(R.drawable.tag_three_first_p);
      this.activity.replyYesButton.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.replyNoButton.setTextColor(this.selectedColor);
      this.activity.replyYesButton.setTextColor(this.normalColor);
      return;
    }
    this.activity.replyFlag = 1;
    this.activity.replyNoButton.setBackgroundResource(R.drawable.tag_three_first_n);
    this.activity.replyYesButton.setBackgroundResource(R.drawable.tag_three_third_p);
    this.activity.replyNoButton.setTextColor(this.normalColor);
    this.activity.replyYesButton.setTextColor(this.selectedColor);
  }
}
