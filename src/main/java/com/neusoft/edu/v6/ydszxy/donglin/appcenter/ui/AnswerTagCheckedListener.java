/*
 * Restyles the two sync buttons when the radio selection changes, and stores the choice in the
 * activity's syncState. The checked button gets its pressed background and the constructor's
 * normalColor text. The other button gets its unpressed background and selectedColor text. Since
 * the submit listener reads syncState, this listener decides what sync flag an answer is sent
 * with.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RadioGroup;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * Two-way toggle: noSyncButton sets syncState 0 and yesSyncButton sets 1. The submit listener
 * sends this value as a string.
 */
final class AnswerTagCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final QuanziQandAAnswerActivity activity;
	/**
	 * Text color applied to whichever button is currently checked.
	 */
	private final ColorStateList normalColor;
	/**
	 * Text color applied to whichever button is not checked.
	 */
	private final ColorStateList selectedColor;

	AnswerTagCheckedListener(QuanziQandAAnswerActivity activity, ColorStateList normalColor, ColorStateList selectedColor) {
		this.activity = activity;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
	}

	@Override
	public final void onCheckedChanged(RadioGroup arg0, int arg1) {
		Log.e("checkid", arg1 + "");
		if (arg1 == activity.noSyncButton.getId()) {
			activity.syncState = 0;
			activity.noSyncButton
					.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.yesSyncButton
					.setBackgroundResource(R.drawable.tag_three_third_n);

			activity.noSyncButton.setTextColor(normalColor);
			activity.yesSyncButton.setTextColor(selectedColor);

		} else if (arg1 == activity.yesSyncButton.getId()) {
			activity.syncState = 1;
			activity.noSyncButton
					.setBackgroundResource(R.drawable.tag_three_first_n);
			activity.yesSyncButton
					.setBackgroundResource(R.drawable.tag_three_third_p);

			activity.noSyncButton.setTextColor(selectedColor);
			activity.yesSyncButton.setTextColor(normalColor);
		}else {
			activity.syncState = 0;
			activity.noSyncButton
					.setBackgroundResource(R.drawable.tag_three_first_p);
			activity.yesSyncButton
					.setBackgroundResource(R.drawable.tag_three_third_n);

			activity.noSyncButton.setTextColor(normalColor);
			activity.yesSyncButton.setTextColor(selectedColor);
		}
	}
}
