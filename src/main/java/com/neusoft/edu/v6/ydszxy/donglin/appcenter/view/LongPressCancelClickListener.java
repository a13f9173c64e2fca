/*
 * Cancel button of the long-press action dialog; onClick returns at once, so the dialog closes and
 * no app is deleted or moved.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

final class LongPressCancelClickListener
	implements android.content.DialogInterface.OnClickListener
{

	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppItemLongClickListener2 parent;

	LongPressCancelClickListener(AppItemLongClickListener2 appitemlongclicklistener2)
	{
		super();
		parent = appitemlongclicklistener2;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		return;
	}
}
