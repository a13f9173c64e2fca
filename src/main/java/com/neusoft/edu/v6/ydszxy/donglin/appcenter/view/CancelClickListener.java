/*
 * Closes the month chooser's pop-up by calling cancelChoosePopUpWindow on the activity held by the
 * given ChooseDateByMonthView.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ChooseDateByMonthView monthView;

	CancelClickListener(ChooseDateByMonthView dateChooseByMonthTable) {
		this.monthView = dateChooseByMonthTable;
	}

	@Override
	public final void onClick(View view) {
		monthView.activity.cancelChoosePopUpWindow();
	}
}
