/*
 * Click handler that closes the AlertDialog it was built with and leaves the FriendAddListActivity
 * it holds untouched.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements android.view.View.OnClickListener {
	DialogDismissListener(FriendAddListActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Calling dismiss() on a dialog that is already closed does nothing, so repeated taps do
		// no harm.
		dialog.dismiss();
	}

	final FriendAddListActivity activity;
	private final AlertDialog dialog;
}
