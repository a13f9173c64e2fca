/*
 * Keeps the edit screen's trends radio pair and trendsIndex in step. The checked button gets the
 * pressed background and selected text colour, the other gets the normal ones, and trendsIndex
 * becomes 1 only for the yes button. A password-protected album (passwordIndex 1) forces the no
 * choice whatever was tapped.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class ModifyFirstTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AlbumQuanziModifyActivity activity;
	private final ColorStateList selectedTextColor;
	private final ColorStateList unselectedTextColor;
	
	ModifyFirstTabCheckListener(
			AlbumQuanziModifyActivity albumQuanziModifyActivity, ColorStateList list1, ColorStateList list2) {
		this.activity = albumQuanziModifyActivity;
		// list1 is the selected text colour and list2 the unselected one, so callers must pass
		// them in that order.
		selectedTextColor = list1;
        unselectedTextColor = list2;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup,
			int paramInt) {
		Log.e("checkid", paramInt + "");
		// This test comes before the button id, so with a password set even a tap on yes ends with
		// trendsIndex 0 and no checked. If setChecked fires this listener again, passwordIndex is
		// still 1 and the same branch runs.
		if (this.activity.passwordIndex == 1) {
			this.activity.trendsIndex = 0;
			this.activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noTrendsButton.setTextColor(this.selectedTextColor);
	        this.activity.yesTrendsButton.setTextColor(this.unselectedTextColor);
			this.activity.noTrendsButton.setChecked(true);
		} else if (paramInt != this.activity.noTrendsButton.getId()
				&& paramInt == this.activity.yesTrendsButton.getId()) {
			this.activity.trendsIndex = 1;
			this.activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_n);
	        this.activity.yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_p);
	        this.activity.noTrendsButton.setTextColor(this.unselectedTextColor);
	        this.activity.yesTrendsButton.setTextColor(this.selectedTextColor);
		} else {
			// Any id other than the yes button's, the no button included, resets the index to 0.
			this.activity.trendsIndex = 0;
			this.activity.noTrendsButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesTrendsButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noTrendsButton.setTextColor(this.selectedTextColor);
	        this.activity.yesTrendsButton.setTextColor(this.unselectedTextColor);
		}
	}
}
