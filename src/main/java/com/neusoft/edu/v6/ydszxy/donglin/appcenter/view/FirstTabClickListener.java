/*
 * Switches the panel back to its first tab. It highlights the first button and clears the second,
 * restores the saved selectedIndex into the adapter, reloads the collect items and enables row
 * selection again.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.graphics.Color;
import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
	private final CollectFilterView filterView;
	
	FirstTabClickListener(CollectFilterView view){
		this.filterView = view;
	}

	public final void onClick(View v) {
		filterView.firstBtn.setBackgroundColor(Color.WHITE);
		filterView.secondBtn.setBackgroundColor(Color.TRANSPARENT);
		filterView.adapter.selectedPosition = filterView.selectedIndex;
		filterView.adapter.setItems(filterView.items);
		filterView.selectable = true;
	}

}
