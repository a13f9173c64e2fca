/*
 * Row long-press listener that the questionnaire list view attaches to its list, holding that view
 * as its owner.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class QuestionnaireItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final QuestionnaireListView owner;
	
	QuestionnaireItemLongClickListener(QuestionnaireListView questionnaireListView) {		
		this.owner = questionnaireListView;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		
		// Returning true marks the long press as consumed, so the list does not also treat it as
		// an ordinary click.
		return true;
	}
}
