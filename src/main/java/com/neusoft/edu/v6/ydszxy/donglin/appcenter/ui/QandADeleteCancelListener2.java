/*
 * Handles the negative button of the question delete dialog. It does nothing, so the dialog just
 * closes and nothing is deleted.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QandADeleteCancelListener2 implements DialogInterface.OnClickListener{
	final QandADeleteClickListener2 owner;
	
	QandADeleteCancelListener2(QandADeleteClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
