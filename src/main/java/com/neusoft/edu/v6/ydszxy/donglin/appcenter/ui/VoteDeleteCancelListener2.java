/*
 * Negative-button handler for the vote delete dialog; its body is empty, so choosing no just
 * closes the dialog without sending a request.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

class VoteDeleteCancelListener2 implements DialogInterface.OnClickListener{
	final VoteDeleteClickListener2 owner;
	
	VoteDeleteCancelListener2(VoteDeleteClickListener2 owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
