/*
 * Switches the notice filter to its type tab: highlights the type button, clears the department
 * button, and loads typeItems into the shared adapter. selectedIndex is set to typeIndex before
 * setItems, so the redraw already marks the saved choice, and typeSelected is then set to true.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.graphics.Color;
import android.view.View;

final class TabOneClickListener implements View.OnClickListener {
    final NoticeFilterView pager;

    TabOneClickListener(NoticeFilterView p) {
        pager = p;
    }

    @Override
    public final void onClick(View v) {
        pager.typeButton.setBackgroundColor(Color.WHITE);
        pager.deptButton.setBackgroundColor(Color.TRANSPARENT);
        pager.adapter.selectedIndex = pager.typeIndex;
        pager.adapter.setItems(pager.typeItems);
        pager.typeSelected = true;
    }
}
