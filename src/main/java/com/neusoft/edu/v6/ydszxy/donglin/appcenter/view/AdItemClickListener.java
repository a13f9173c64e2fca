/*
 * Item-click listener that AppCenterView attaches to its ad gallery; it keeps that view, but
 * onItemClick does nothing with the tapped position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class AdItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
	}

	final AppCenterView appView;

	AdItemClickListener(AppCenterView appcenterview)
	{
		super();
		appView = appcenterview;
	}
}
