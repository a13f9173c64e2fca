/*
 * Reacts to the password radio pair on the album edit screen. Choosing yes sets passwordIndex to
 * 1, shows the password field and forces the trends and share pairs back to no, since those
 * listeners refuse yes while a password is set. Any other choice sets passwordIndex to 0, hides
 * the password field and leaves trends and share as they were.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class ModifyModeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AlbumQuanziModifyActivity activity;
	private final ColorStateList selectedTextColor;
    private final ColorStateList unselectedTextColor;

	ModifyModeCheckListener(AlbumQuanziModifyActivity albumQuanziModifyActivity, ColorStateList list1, ColorStateList list2) {
		this.activity = albumQuanziModifyActivity;
		selectedTextColor = list1;
        unselectedTextColor = list2;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup,
			int paramInt) {
		Log.e("checkid", paramInt + "");
		if (paramInt != this.activity.noPasswordButton.getId()
				&& paramInt == this.activity.yesPasswordButton.getId()) {
			// passwordIndex is set before the no buttons are checked below. If the trends or share
			// listeners fire from those setChecked calls, they already see password mode and keep
			// their index at 0.
			this.activity.passwordIndex = 1;
			this.activity.noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_n);
	        this.activity.yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_p);
			this.activity.noPasswordButton.setTextColor(this.unselectedTextColor);
	        this.activity.yesPasswordButton.setTextColor(this.selectedTextColor);
			this.activity.trendsIndex = 0;
			this.activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noTrendsButton.setTextColor(this.selectedTextColor);
	        this.activity.yesTrendsButton.setTextColor(this.unselectedTextColor);
			this.activity.noTrendsButton.setChecked(true);
			this.activity.shareIndex = 0;
			this.activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noShareButton.setTextColor(this.selectedTextColor);
	        this.activity.yesShareButton.setTextColor(this.unselectedTextColor);
			this.activity.noShareButton.setChecked(true);
			this.activity.passwordLayout.setVisibility(View.VISIBLE);
		} else {
			// Leaving password mode keeps trendsIndex and shareIndex at the 0 forced on entry,
			// until the user changes them.
			this.activity.passwordIndex = 0;
			this.activity.noPasswordButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesPasswordButton.setBackgroundResource(R.drawable.tag_three_third_n);
			this.activity.noPasswordButton.setTextColor(this.selectedTextColor);
	        this.activity.yesPasswordButton.setTextColor(this.unselectedTextColor);
			this.activity.passwordLayout.setVisibility(View.GONE);
		}
	}
}
