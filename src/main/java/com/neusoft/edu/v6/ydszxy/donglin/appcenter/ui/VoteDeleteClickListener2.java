/*
 * Click listener for deleting a vote. It asks for confirmation in an AlertDialog, where yes runs
 * VoteDeleteConfirmListener2 and no runs VoteDeleteCancelListener2. Both receive this listener so
 * they can reach the activity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

class VoteDeleteClickListener2 implements View.OnClickListener{
	
	final VoteDetailActivity activity;
	
	VoteDeleteClickListener2(VoteDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity)
		.setTitle("确认是否删除该条投票吗？")
		.setPositiveButton(R.string.yes, new VoteDeleteConfirmListener2(this))
		.setNegativeButton(R.string.no, new VoteDeleteCancelListener2(this))
		.create().show();
	}

}
