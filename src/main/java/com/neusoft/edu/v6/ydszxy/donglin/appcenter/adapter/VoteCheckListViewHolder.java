/*
 * Finds the three text views and two buttons of a vote row by id; with a null base view every
 * field stays null.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

/**
 * 投票资源
 *
 */
public final class VoteCheckListViewHolder {

	public TextView nameText;

	public TextView endTimeText;

	public TextView unitText;

	public Button ignoreButton;
	
	public Button agreeButton;
	

	public VoteCheckListViewHolder( View base) {		
		if (base != null) {
			nameText = (TextView) base.findViewById(R.id.name_text);
			endTimeText = (TextView) base.findViewById(R.id.end_time_text);
			unitText = (TextView) base.findViewById(R.id.unit_text);
			// Looked up as ingore_btn, the id spelling the layout must use.
			ignoreButton = (Button) base.findViewById(R.id.ingore_btn);
			agreeButton = (Button) base.findViewById(R.id.agree_btn);
		}
	}
}
