/*
 * Keeps the share radio pair and shareIndex in step on the album edit screen. The checked button
 * is styled as pressed with the selected colour and the other as normal. shareIndex becomes 1 only
 * when yes is checked and no password is set; with passwordIndex 1 the no button is forced.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class ModifySecondTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AlbumQuanziModifyActivity activity;
	private final ColorStateList selectedTextColor;
	private final ColorStateList unselectedTextColor;
	
	ModifySecondTabCheckListener(
			AlbumQuanziModifyActivity albumQuanziModifyActivity, ColorStateList list1, ColorStateList list2) {
		this.activity = albumQuanziModifyActivity;
		selectedTextColor = list1;
        unselectedTextColor = list2;
	}

	public final void onCheckedChanged(RadioGroup paramRadioGroup,
			int paramInt) {
		Log.e("checkid", paramInt + "");
		// The password test comes first, so a tap on yes while protected ends with shareIndex 0
		// and no checked again. A repeat call from that setChecked takes this same branch.
		if (this.activity.passwordIndex == 1) {
			this.activity.shareIndex = 0;
			this.activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noShareButton.setTextColor(this.selectedTextColor);
	        this.activity.yesShareButton.setTextColor(this.unselectedTextColor);
			this.activity.noShareButton.setChecked(true);
		} else if (paramInt != this.activity.noShareButton.getId()
				&& paramInt == this.activity.yesShareButton.getId()) {
			this.activity.shareIndex = 1;
			this.activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_n);
	        this.activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_p);
	        this.activity.noShareButton.setTextColor(this.unselectedTextColor);
	        this.activity.yesShareButton.setTextColor(this.selectedTextColor);
		} else {
			// Every id but the yes button's, the no button's included, lands here.
			this.activity.shareIndex = 0;
			this.activity.noShareButton.setBackgroundResource(R.drawable.tag_three_first_p);
	        this.activity.yesShareButton.setBackgroundResource(R.drawable.tag_three_third_n);
	        this.activity.noShareButton.setTextColor(this.selectedTextColor);
	        this.activity.yesShareButton.setTextColor(this.unselectedTextColor);
		}
	}
}
