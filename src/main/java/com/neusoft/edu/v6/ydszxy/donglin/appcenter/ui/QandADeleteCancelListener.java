/*
 * Handles the "no" button of the delete confirmation by doing nothing. The AlertDialog closes
 * itself as its buttons do.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QandADeleteCancelListener implements DialogInterface.OnClickListener {
	final QandADeleteClickListener parent;
	
	QandADeleteCancelListener(QandADeleteClickListener parent) {
		this.parent=parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
