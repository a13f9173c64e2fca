/*
 * Passes the tapped index to selectRemindOption and then dismisses the dialog. This listener does
 * not write remindIndex itself.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CalendarAddChoiceSelectListener implements android.content.DialogInterface.OnClickListener{

	final CalendarAddChoiceListener owner;
	CalendarAddChoiceSelectListener(CalendarAddChoiceListener choice)
	{
		owner = choice;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.owner.selectRemindOption(arg1);
		arg0.dismiss();
	}

}
