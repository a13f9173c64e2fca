/*
 * Closes the filter panel as a cancel: each click calls hideFilterPanel on the owning view's
 * activity with the "cancel" action and that view's selectedTab.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class AdCancelClickListener
	implements android.view.View.OnClickListener
{

	@Override
	public final void onClick(View v)
	{
		parent.activity.hideFilterPanel(-1, -1, "cancel", parent.selectedTab);
	}

	/**
	 * Read at click time, so the tab passed is the one selected when the button is pressed.
	 */
	final com.neusoft.edu.v6.ydszxy.donglin.appcenter.view.ActivitiesFilterView parent;

	AdCancelClickListener(ActivitiesFilterView activitiesfilterview)
	{
		super();
		parent = activitiesfilterview;
	}
}
