/*
 * Row click listener that the questionnaire list view attaches to its list; it holds that view,
 * and its handler takes no action on a tap.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;

final class QuestionnaireItemClickListener	implements android.widget.AdapterView.OnItemClickListener {
	final QuestionnaireListView owner;
	
	QuestionnaireItemClickListener(QuestionnaireListView questionnaireListView)	{
		owner = questionnaireListView;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int i, long l)	{
	}
}
