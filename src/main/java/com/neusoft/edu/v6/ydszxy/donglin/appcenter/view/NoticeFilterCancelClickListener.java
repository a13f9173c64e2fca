/*
 * Cancel button of NoticeFilterView: reports -100 for both filter indexes to the activity's
 * onFilterSelected.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class NoticeFilterCancelClickListener implements View.OnClickListener {
	
	final NoticeFilterView owner;
	
	NoticeFilterCancelClickListener(NoticeFilterView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.activity.onFilterSelected(-100, -100);
	}

}
