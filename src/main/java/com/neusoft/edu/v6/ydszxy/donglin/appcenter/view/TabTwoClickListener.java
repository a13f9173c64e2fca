/*
 * Switches the notice filter to its department tab: highlights the department button, clears the
 * type button, and loads deptItems into the shared adapter. selectedIndex is set to deptIndex
 * before setItems, so the redraw already marks the saved choice, and typeSelected is then set to
 * false.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.graphics.Color;
import android.view.View;

final class TabTwoClickListener implements View.OnClickListener {
    final NoticeFilterView pager;

    TabTwoClickListener(NoticeFilterView p) {
        pager = p;
    }

    @Override
    public final void onClick(View v) {
        pager.typeButton.setBackgroundColor(Color.TRANSPARENT);
        pager.deptButton.setBackgroundColor(Color.WHITE);
        pager.adapter.selectedIndex = pager.deptIndex;
        pager.adapter.setItems(pager.deptItems);
        pager.typeSelected = false;
    }
}
