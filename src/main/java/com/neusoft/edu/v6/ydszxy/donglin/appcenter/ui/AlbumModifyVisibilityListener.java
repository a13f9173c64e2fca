/*
 * Reacts to the modify screen's password radio group by setting passwordChoice and showing or
 * hiding passwordLayout. Turning a password on also forces trendsChoice and shareChoice to 0 and
 * restyles and checks their first buttons, the state the trends and share listeners keep while
 * passwordChoice stays 1. Turning it off changes only the password buttons and leaves the other
 * choices as they were.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class AlbumModifyVisibilityListener implements RadioGroup.OnCheckedChangeListener {
  AlbumModifyVisibilityListener(AlbumModifyActivity activity, ColorStateList c,
      ColorStateList u) {
    this.activity = activity;
    this.checkedColor = c;
    this.uncheckedColor = u;
  }

  @Override
  public void onCheckedChanged(final RadioGroup radiogroup, final int checkId) {
    Log.e("checkid", new StringBuilder().append(checkId).toString());
    // Only the second password button's id turns the password on; the first button's id and any
    // other id, such as -1 after the group is cleared, turn it off.
    if ((checkId == activity.noPasswordButton.getId())
        || (checkId != activity.yesPasswordButton.getId())) {
      activity.passwordChoice = 0;
      activity.noPasswordButton
          .setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesPasswordButton
          .setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noPasswordButton.setTextColor(checkedColor);
      activity.yesPasswordButton.setTextColor(uncheckedColor);
      // Hiding the layout does not clear passwordEdit; with passwordChoice 0 the save listener
      // sends an empty password anyway.
      activity.passwordLayout.setVisibility(View.GONE);
    } else {
      // Setting a password resets the other two options to their first choice.
      activity.passwordChoice = 1;
      activity.noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_n);
      activity.yesPasswordButton
          .setBackgroundResource(R.drawable.tag_three_third_p);
      activity.noPasswordButton.setTextColor(uncheckedColor);
      activity.yesPasswordButton.setTextColor(checkedColor);
      activity.trendsChoice = 0;
      activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesTrendsButton
          .setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noTrendsButton.setTextColor(checkedColor);
      activity.yesTrendsButton.setTextColor(uncheckedColor);
      // passwordChoice is already 1 at this point, so if this check fires the trends listener it
      // takes its locked branch and agrees with the values set here.
      activity.noTrendsButton.setChecked(true);
      activity.shareChoice = 0;
      activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
      activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
      activity.noShareButton.setTextColor(checkedColor);
      activity.yesShareButton.setTextColor(uncheckedColor);
      activity.noShareButton.setChecked(true);
      activity.passwordLayout.setVisibility(View.VISIBLE);
    }
  }

  final AlbumModifyActivity activity;
  private final ColorStateList checkedColor;
  private final ColorStateList uncheckedColor;
}
