/*
 * Handles the negative button of the vote delete dialog; it does nothing, so the dialog just
 * closes.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class VoteDeleteCancelListener implements DialogInterface.OnClickListener{
	final VoteDeleteClickListener owner;
	
	VoteDeleteCancelListener(VoteDeleteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
