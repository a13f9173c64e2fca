/*
 * Handles the sharing radio group on the album creation screen. While passwordMode is 1, it forces
 * shareMode to 0 and checks the no button again, whatever was picked. Otherwise the no button sets
 * 0, the yes button sets 1 and any other id falls back to 0. Each case swaps the two buttons'
 * backgrounds and text colours to match the mode.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QuanziCreateVisibilityCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AlbumQuanziCreateActivity createActivity;
    private final ColorStateList normalColor;
    private final ColorStateList checkedColor;

    QuanziCreateVisibilityCheckedListener(AlbumQuanziCreateActivity createView, final ColorStateList normal,
            final ColorStateList checked) {
        this.createActivity = createView;
        this.normalColor = normal;
        this.checkedColor = checked;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e("checkid", checkedId + "");
        // While a password is set, sharing stays off, so the user's pick is undone here.
        if (createActivity.passwordMode == 1) {
            createActivity.shareMode = 0;
            createActivity.noShareRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noShareRadio.setTextColor(normalColor);
            createActivity.yesShareRadio.setTextColor(checkedColor);
            // When yes was checked, setChecked(true) makes the group call this listener again with
            // the no button's id. That nested call also sees passwordMode 1 and resets the same
            // state, and since no is already checked, nothing more is triggered.
            createActivity.noShareRadio.setChecked(true);
            return;
        }
        // In each branch, the button that is on gets the _p background and the other gets the _n
        // one.
        if (checkedId == createActivity.noShareRadio.getId()) {
            createActivity.shareMode = 0;
            createActivity.noShareRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noShareRadio.setTextColor(normalColor);
            createActivity.yesShareRadio.setTextColor(checkedColor);
        } else if (checkedId == createActivity.yesShareRadio.getId()) {
            createActivity.shareMode = 1;
            createActivity.noShareRadio.setBackgroundResource(R.drawable.tag_three_first_n);
            createActivity.yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_p);
            createActivity.noShareRadio.setTextColor(checkedColor);
            createActivity.yesShareRadio.setTextColor(normalColor);
        } else {
            createActivity.shareMode = 0;
            createActivity.noShareRadio.setBackgroundResource(R.drawable.tag_three_first_p);
            createActivity.yesShareRadio.setBackgroundResource(R.drawable.tag_three_third_n);
            createActivity.noShareRadio.setTextColor(normalColor);
            createActivity.yesShareRadio.setTextColor(checkedColor);
        }
    }

}
