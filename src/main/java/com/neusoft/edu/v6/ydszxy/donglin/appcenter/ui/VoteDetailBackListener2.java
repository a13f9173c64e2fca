/*
 * Click listener that passes a view's click to VoteDetailActivity's onBackPressed, acting as a
 * Back button.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

class VoteDetailBackListener2 implements View.OnClickListener{
	final VoteDetailActivity activity;
	
	VoteDetailBackListener2(VoteDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
