/*
 * Negative-button handler for the delete confirmation. onClick is empty, so the dialog's own
 * dismissal on a button press is the only effect.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CalendarAddCancelDeleteListener implements android.content.DialogInterface.OnClickListener
{

	final CalendarAddDeleteListener owner;

	CalendarAddCancelDeleteListener(CalendarAddDeleteListener caldel)
	{
		this.owner = caldel;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
	}

}
