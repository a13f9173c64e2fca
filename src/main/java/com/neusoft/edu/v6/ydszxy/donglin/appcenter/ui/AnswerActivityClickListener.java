/*
 * Opens the picture-choosing popup on the answer screen when the attached view is clicked, by
 * calling the owning activity's showChoosePicPopup.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AnswerActivityClickListener implements View.OnClickListener {
	final QuanziQandAAnswerActivity activity;

	AnswerActivityClickListener(QuanziQandAAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.showChoosePicPopup();
	}
}
