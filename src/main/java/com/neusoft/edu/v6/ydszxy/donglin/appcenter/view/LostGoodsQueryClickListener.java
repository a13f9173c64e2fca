/*
 * Reports a goods type choice to the activity with an empty id and name, ignoring any selection
 * made in the list.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class LostGoodsQueryClickListener implements View.OnClickListener {
	
	final LostGoodsTypeView typeView;
	
	LostGoodsQueryClickListener(LostGoodsTypeView view) {
		typeView = view;
	}
	
	@Override
	public final void onClick(View v) {
		typeView.activity.selectGoodsType("", "");
	}

}
