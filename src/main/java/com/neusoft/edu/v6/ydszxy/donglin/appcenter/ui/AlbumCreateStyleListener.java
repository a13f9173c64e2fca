/*
 * Keeps the create screen's share choice and the look of its two share buttons in step with the
 * radio group. The activity's passwordIndex decides the path: while it is 1 the choice is forced
 * back to the first button, otherwise the checked id picks between the two. Each path writes
 * shareIndex and swaps the pressed and normal backgrounds and the checked and unchecked colours.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class AlbumCreateStyleListener implements RadioGroup.OnCheckedChangeListener {
  AlbumCreateStyleListener(AlbumCreateActivity activity, ColorStateList c,
      ColorStateList u) {
    this.activity = activity;
    this.checkedColor = c;
    this.uncheckedColor = u;
  }

  @Override
  public void onCheckedChanged(final RadioGroup radiogroup, final int checkId) {
    Log.e("checkid", new StringBuilder().append(checkId).toString());
    // With a password set, only the first option may be selected.
    if (activity.passwordIndex == 1) {
      activity.shareIndex = 0;
      activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noShareButton.setTextColor(checkedColor);
      activity.yesShareButton.setTextColor(uncheckedColor);
      // Checking the first button changes the group's selection and can call this listener again;
      // that pass takes the same forced branch, and since the button is already checked it goes no
      // further.
      activity.noShareButton.setChecked(true);
    } else {
      // Only the second button's id selects 1; the first button's id or any other id, such as -1
      // after a cleared check, falls to 0.
      if (checkId != activity.noShareButton.getId()
          && checkId == activity.yesShareButton.getId()) {
        activity.shareIndex = 1;
        activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_n);
        activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_p);
        activity.noShareButton.setTextColor(uncheckedColor);
        activity.yesShareButton.setTextColor(checkedColor);
      } else {
        activity.shareIndex = 0;
        activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
        activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
        activity.noShareButton.setTextColor(checkedColor);
        activity.yesShareButton.setTextColor(uncheckedColor);
      }
    }
  }

  final AlbumCreateActivity activity;
  private final ColorStateList checkedColor;
  private final ColorStateList uncheckedColor;
}
