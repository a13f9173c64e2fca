/*
 * Matches the modify screen's trends choice and trends button styling to the radio group. With
 * passwordChoice 1 the choice is pinned to 0 and the first button is rechecked and shown pressed.
 * With no password the checked id chooses between 1 and 0, and the backgrounds and checked and
 * unchecked colours are swapped accordingly.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class AlbumModifyTypeListener implements RadioGroup.OnCheckedChangeListener {
  AlbumModifyTypeListener(AlbumModifyActivity activity, ColorStateList c,
      ColorStateList u) {
    this.activity = activity;
    this.checkedColor = c;
    this.uncheckedColor = u;
  }

  @Override
  public void onCheckedChanged(final RadioGroup radiogroup, final int checkId) {
    Log.e("checkid", new StringBuilder().append(checkId).toString());
    // With a password set, only the first option may be selected.
    if (activity.passwordChoice == 1) {
      activity.trendsChoice = 0;
      activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesTrendsButton
          .setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noTrendsButton.setTextColor(checkedColor);
      activity.yesTrendsButton.setTextColor(uncheckedColor);
      // A recheck that changes the group can re-enter this method; passwordChoice is still 1, so
      // the same branch runs and stops once the button is already checked.
      activity.noTrendsButton.setChecked(true);
    } else {
      // Only the second trends button's id sets 1; the first button's id and any other value, such
      // as -1, set 0.
      if (checkId != activity.noTrendsButton.getId()
          && checkId == activity.yesTrendsButton.getId()) {
        activity.trendsChoice = 1;
        activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_n);
        activity.yesTrendsButton
            .setBackgroundResource(R.drawable.tag_three_third_p);
        activity.noTrendsButton.setTextColor(uncheckedColor);
        activity.yesTrendsButton.setTextColor(checkedColor);
      } else {
        activity.trendsChoice = 0;
        activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
        activity.yesTrendsButton
            .setBackgroundResource(R.drawable.tag_three_third_n);
        activity.noTrendsButton.setTextColor(checkedColor);
        activity.yesTrendsButton.setTextColor(uncheckedColor);
      }
    }
  }

  final AlbumModifyActivity activity;
  private final ColorStateList checkedColor;
  private final ColorStateList uncheckedColor;
}
