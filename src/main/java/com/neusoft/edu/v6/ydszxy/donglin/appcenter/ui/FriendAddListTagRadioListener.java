/*
 * Keeps the three-button gender filter on the friend search screen in step with the activity's
 * gender code. FriendAddListSearchListener reads that code when the next search starts, so
 * switching tabs does not search by itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class FriendAddListTagRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  /**
   * The activity's gender field is shared state: this listener writes it, and the search listener
   * passes it to the task.
   */
  final FriendAddListActivity activity;
  private final ColorStateList selectedColor;
  private final ColorStateList normalColor;

  /**
   * The first color list is applied to the checked button and the second to the two unchecked
   * ones.
   */
  FriendAddListTagRadioListener(FriendAddListActivity paramFriendAddListActivity, ColorStateList paramColorStateList1, ColorStateList paramColorStateList2)
  {
    this.activity = paramFriendAddListActivity;
    this.selectedColor = paramColorStateList1;
    this.normalColor = paramColorStateList2;
  }

  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    Log.e("checkid", new StringBuilder(String.valueOf(paramInt)).toString());
    // radioAll sets gender "0".
    if (paramInt == this.activity.radioAll.getId())
    {
      this.activity.gender = "0";
      this.activity.radioAll.setBackgroundResource(R.drawable.tag_three_first_p);
      this.activity.radioMale.setBackgroundResource(R.drawable.tag_three_second_n);
      this.activity.radioFemale.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.radioAll.setTextColor(this.selectedColor);
      this.activity.radioMale.setTextColor(this.normalColor);
      this.activity.radioFemale.setTextColor(this.normalColor);
      return;
    }
    // radioMale sets "1" and radioFemale sets "2". In each branch the checked button gets its _p
    // background and the other two get their _n ones, with the first, second and third drawables
    // kept to all, male and female respectively.
    if (paramInt == this.activity.radioMale.getId())
    {
      this.activity.gender = "1";
      this.activity.radioAll.setBackgroundResource(R.drawable.tag_three_first_n);
      this.activity.radioMale.setBackgroundResource(R.drawable.tag_three_second_p);
      this.activity.radioFemale.setBackgroundResource(R.drawable.tag_three_third_n);
      this.activity.radioAll.setTextColor(this.normalColor);
      this.activity.radioMale.setTextColor(this.selectedColor);
      this.activity.radioFemale.setTextColor(this.normalColor);
      return;
    }
    if (paramInt == this.activity.radioFemale.getId())
    {
      this.activity.gender = "2";
      this.activity.radioAll.setBackgroundResource(R.drawable.tag_three_first_n);
      this.activity.radioMale.setBackgroundResource(R.drawable.tag_three_second_n);
      this.activity.radioFemale.setBackgroundResource(R.drawable.tag_three_third_p);
      this.activity.radioAll.setTextColor(this.normalColor);
      this.activity.radioMale.setTextColor(this.normalColor);
      this.activity.radioFemale.setTextColor(this.selectedColor);
      return;
    }
    // Any other id, such as -1 when the group's check is cleared, falls back to the all state with
    // gender "0", matching the radioAll branch.
    this.activity.gender = "0";
    this.activity.radioAll.setBackgroundResource(R.drawable.tag_three_first_p);
    this.activity.radioMale.setBackgroundResource(R.drawable.tag_three_second_n);
    this.activity.radioFemale.setBackgroundResource(R.drawable.tag_three_third_n);
    this.activity.radioAll.setTextColor(this.selectedColor);
    this.activity.radioMale.setTextColor(this.normalColor);
    this.activity.radioFemale.setTextColor(this.normalColor);
  }
}
