/*
 * Applies the tapped calendar through selectCalendar, then stores its index in
 * selectedCalendarIndex so the next dialog opens with it preselected. Finally it dismisses the
 * dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CalendarAddRepeatSelectListener implements android.content.DialogInterface.OnClickListener{

	final CalendarAddRepeatListener owner;
	CalendarAddRepeatSelectListener(CalendarAddRepeatListener clistener)
	{
		owner = clistener;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.owner.selectCalendar(arg1);
		owner.owner.selectedCalendarIndex = arg1;
		arg0.dismiss();
	}

}
