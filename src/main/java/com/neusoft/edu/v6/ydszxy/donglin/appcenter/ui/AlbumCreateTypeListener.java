/*
 * Keeps the create screen's trends choice and the styling of its two trends buttons matched to the
 * radio group. While the activity's passwordIndex is 1, any check is overridden and trendsIndex
 * returns to 0 with the first button rechecked. Otherwise the checked id sets trendsIndex to 1 or
 * 0, and the two buttons trade pressed and normal backgrounds and checked and unchecked text
 * colours to match.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class AlbumCreateTypeListener implements RadioGroup.OnCheckedChangeListener {
  AlbumCreateTypeListener(AlbumCreateActivity activity, ColorStateList c,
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
      activity.trendsIndex = 0;
      activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesTrendsButton
          .setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noTrendsButton.setTextColor(checkedColor);
      activity.yesTrendsButton.setTextColor(uncheckedColor);
      // Rechecking the first button can fire this listener once more; that call again sees
      // passwordIndex 1, and the button is already checked, so nothing repeats further.
      activity.noTrendsButton.setChecked(true);
    } else {
      // Index 1 only for the second button's id; the first button's id and anything else,
      // including -1, give 0.
      if (checkId != activity.noTrendsButton.getId()
          && checkId == activity.yesTrendsButton.getId()) {
        activity.trendsIndex = 1;
        activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_n);
        activity.yesTrendsButton
            .setBackgroundResource(R.drawable.tag_three_third_p);
        activity.noTrendsButton.setTextColor(uncheckedColor);
        activity.yesTrendsButton.setTextColor(checkedColor);
      } else {
        activity.trendsIndex = 0;
        activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
        activity.yesTrendsButton
            .setBackgroundResource(R.drawable.tag_three_third_n);
        activity.noTrendsButton.setTextColor(checkedColor);
        activity.yesTrendsButton.setTextColor(uncheckedColor);
      }
    }
  }

  final AlbumCreateActivity activity;
  private final ColorStateList checkedColor;
  private final ColorStateList uncheckedColor;
}
