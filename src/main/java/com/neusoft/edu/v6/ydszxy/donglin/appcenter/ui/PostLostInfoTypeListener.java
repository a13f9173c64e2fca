/*
 * Switches PostLostInfoActivity between its lost and found modes when the radio group changes. It
 * sets the activity's type to 0 or 1 and swaps the two buttons' backgrounds and text colours so
 * the checked one looks pressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class PostLostInfoTypeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final PostLostInfoActivity activity;
  /**
   * Colour list given to whichever button is checked; rightTextColors goes to the other button.
   */
  private final ColorStateList leftTextColors;
  private final ColorStateList rightTextColors;

  PostLostInfoTypeListener(PostLostInfoActivity paramPostLostInfoActivity, ColorStateList paramColorStateList1, ColorStateList paramColorStateList2)
  {
    this.activity = paramPostLostInfoActivity;
    this.leftTextColors = paramColorStateList1;
    this.rightTextColors = paramColorStateList2;
  }

  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(paramInt));
    // Every change logs the checked id at error level under the tag checkid.
    Log.e("checkid", localStringBuilder.toString());
    // Any id other than foundButton's takes this branch, so the lost state (type 0) is also the
    // fallback, for example for the id -1 that RadioGroup reports when it is cleared.
    if ((paramInt == this.activity.lostButton.getId()) || (paramInt != this.activity.foundButton.getId()))
    {
      this.activity.type = 0;
      this.activity.lostButton.setBackgroundResource(R.drawable.tag_three_first_p);
      this.activity.foundButton.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.lostButton.setTextColor(this.leftTextColors);
      this.activity.foundButton.setTextColor(this.rightTextColors);
    }
    else
    {
      // Only foundButton's id reaches this branch, which sets type 1 and shows the found button as
      // pressed.
      this.activity.type = 1;
      this.activity.lostButton.setBackgroundResource(R.drawable.tag_three_first_n);
      this.activity.foundButton.setBackgroundResource(R.drawable.tag_three_third_p);
      this.activity.lostButton.setTextColor(this.rightTextColors);
      this.activity.foundButton.setTextColor(this.leftTextColors);
    }
  }
}
