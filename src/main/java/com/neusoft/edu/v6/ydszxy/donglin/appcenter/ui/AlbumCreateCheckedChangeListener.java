/*
 * Reacts to the password radio group on the album-creation screen by setting passwordIndex and
 * restyling the yes/no buttons with the two color lists it is given. Choosing the yes-password
 * button also forces the trends and share choices back to no (index 0, checked, restyled) and
 * shows the password layout. Any other checked id, including none, selects no password and hides
 * that layout.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class AlbumCreateCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final AlbumCreateActivity activity;
	/**
	 * Text colors for the chosen and unchosen button of each pair, supplied by the caller.
	 */
	private final ColorStateList selectedColor;
	private final ColorStateList normalColor;

	AlbumCreateCheckedChangeListener(AlbumCreateActivity activity, ColorStateList selectedColor, ColorStateList normalColor) {
		this.activity = activity;
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int id) {
		// Logs every checked id at error level under the tag checkid.
		Log.e("checkid", (new StringBuilder()).append(id).toString());
		// Taking this branch sets trendsIndex and shareIndex to 0 below, so this handler never
		// leaves a password on with trends or share also on.
		if (id != activity.noPasswordButton.getId() && id == activity.yesPasswordButton.getId()) {
			activity.passwordIndex = 1;
			activity.noPasswordButton
					.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.yesPasswordButton
					.setBackgroundResource(R.drawable.tag_three_third_p);
			activity.noPasswordButton.setTextColor(normalColor);
			activity.yesPasswordButton.setTextColor(selectedColor);
			activity.trendsIndex = 0;
			activity.noTrendsButton
			.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.yesTrendsButton
			.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.noTrendsButton.setTextColor(selectedColor);
			activity.yesTrendsButton.setTextColor(normalColor);
			activity.noTrendsButton.setChecked(true);
			activity.shareIndex = 0;
			activity.noShareButton
			.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.yesShareButton
			.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.noShareButton.setTextColor(selectedColor);
			activity.yesShareButton.setTextColor(normalColor);
			activity.noShareButton.setChecked(true);
			activity.passwordLayout.setVisibility(View.VISIBLE);
		} else {
			// The no-password branch leaves trendsIndex and shareIndex unchanged.
			activity.passwordIndex = 0;
			activity.noPasswordButton
					.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.yesPasswordButton
					.setBackgroundResource(R.drawable.tag_three_third_n);
			activity.noPasswordButton.setTextColor(selectedColor);
			activity.yesPasswordButton.setTextColor(normalColor);
			activity.passwordLayout.setVisibility(View.GONE);
		}
	}

}
