/*
 * Handles the password radio group on the album creation screen. Choosing the yes button sets
 * passwordMode to 1, swaps both buttons' backgrounds and text colours, forces trendsMode and
 * shareMode to 0 by checking their no buttons, and shows the password field. Any other id sets
 * passwordMode to 0 and hides the field. The trends and visibility listeners read passwordMode and
 * refuse their yes options while it is 1.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QuanziCreateModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AlbumQuanziCreateActivity createActivity;
    private final ColorStateList normalColor;
    private final ColorStateList checkedColor;

    QuanziCreateModeCheckedListener(AlbumQuanziCreateActivity createView, final ColorStateList normal,
            final ColorStateList checked) {
        this.createActivity = createView;
        this.normalColor = normal;
        this.checkedColor = checked;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("checkid", checkedId + "");
        // Only the yes button's id enters this branch. The no button's id, -1 or any other id goes
        // to the else branch.
        if (checkedId != createActivity.noPasswordRadio.getId() && checkedId == createActivity.yesPasswordRadio.getId()) {
            createActivity.passwordMode = 1;
            createActivity.noPasswordRadio.setBackgroundResource(R.drawable.tag_three_first_n);
            createActivity.yesPasswordRadio.setBackgroundResource(R.drawable.tag_three_third_p);
            createActivity.noPasswordRadio.setTextColor(checkedColor);
            createActivity.yesPasswordRadio.setTextColor(normalColor);

            // passwordMode is already 1 at this point. setChecked(true) fires the trends and
            // visibility groups' listeners, which therefore keep those modes at 0.
            createActivity.trendsMode = 0;
            createActivity.noTrendsRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesTrendsRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noTrendsRadio.setTextColor(normalColor);
            createActivity.yesTrendsRadio.setTextColor(checkedColor);
            createActivity.noTrendsRadio.setChecked(true);

            createActivity.shareMode = 0;
            createActivity.noShareRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noShareRadio.setTextColor(normalColor);
            createActivity.yesShareRadio.setTextColor(checkedColor);
            createActivity.noShareRadio.setChecked(true);

            // The password field becomes visible only after all three modes have been set.
            createActivity.passwordLayout.setVisibility(View.VISIBLE);
        } else {
            // Turning the password off leaves trendsMode and shareMode unchanged, so they stay 0
            // until the user picks again.
            createActivity.passwordMode = 0;
            createActivity.noPasswordRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesPasswordRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noPasswordRadio.setTextColor(normalColor);
            createActivity.yesPasswordRadio.setTextColor(checkedColor);
            createActivity.passwordLayout.setVisibility(View.GONE);
        }
    }
}
