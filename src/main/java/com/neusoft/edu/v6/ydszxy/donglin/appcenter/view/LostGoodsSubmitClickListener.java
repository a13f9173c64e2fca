/*
 * Reports the last child tapped in LostGoodsTypeView to the activity's selectGoodsType, passing
 * its goods id and name as stored by LostGoodsChildClickListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class LostGoodsSubmitClickListener implements View.OnClickListener {
	
	final LostGoodsTypeView typeView;
	
	LostGoodsSubmitClickListener(LostGoodsTypeView view) {
		typeView = view;
	}
	
	@Override
	public final void onClick(View v) {		
		typeView.activity.selectGoodsType(typeView.selectedChildId, typeView.childName);
	}

}
