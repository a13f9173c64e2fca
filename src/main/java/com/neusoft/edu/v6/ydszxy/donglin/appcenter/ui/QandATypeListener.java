/*
 * Switches showNameMode of QandACreateActivity between 0 and 1 as the radio group changes. The
 * noShowName and yesShowName buttons swap backgrounds and text colours so the checked one looks
 * pressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QandATypeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final QandACreateActivity activity;
  /**
   * Colour list for the checked button; rightTextColors goes to the unchecked button.
   */
  private final ColorStateList leftTextColors;
  private final ColorStateList rightTextColors;

  QandATypeListener(QandACreateActivity paramQandACreateActivity, ColorStateList paramColorStateList1, ColorStateList paramColorStateList2)
  {
    this.activity = paramQandACreateActivity;
    this.leftTextColors = paramColorStateList1;
    this.rightTextColors = paramColorStateList2;
  }

  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(paramInt));
    // Every change logs the checked id at error level under the tag checkid.
    Log.e("checkid", localStringBuilder.toString());
    // Any id other than yesShowName's lands here, so mode 0 is also the fallback, for example for
    // the id -1 that RadioGroup reports after it is cleared.
    if ((paramInt == this.activity.noShowName.getId()) || (paramInt != this.activity.yesShowName.getId()))
    {
      this.activity.showNameMode = 0;
      this.activity.noShowName.setBackgroundResource(R.drawable.tag_three_first_p);
      this.activity.yesShowName.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.noShowName.setTextColor(this.leftTextColors);
      this.activity.yesShowName.setTextColor(this.rightTextColors);
    }
    else
    {
      // Only yesShowName's id reaches this branch. The resulting showNameMode of 1 is later sent
      // as the string "1" by QandASubmitListener.
      this.activity.showNameMode = 1;
      this.activity.noShowName.setBackgroundResource(R.drawable.tag_three_first_n);
      this.activity.yesShowName.setBackgroundResource(R.drawable.tag_three_third_p);
      this.activity.noShowName.setTextColor(this.rightTextColors);
      this.activity.yesShowName.setTextColor(this.leftTextColors);
    }
  }
}
