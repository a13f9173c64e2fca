/*
 * Cancel button of the up-or-down reorder dialog for middle apps; onClick does nothing, so the
 * dialog closes with the order unchanged.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

final class MiddleCancelClickListener
	implements android.content.DialogInterface.OnClickListener
{

	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.AppMoveClickListener parent;

	MiddleCancelClickListener(AppMoveClickListener appmoveclicklistener)
	{
		super();
		parent = appmoveclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
