/*
 * Switches the filter panel to its primary tab. The first button gets white (-1 is opaque white)
 * and the second gets transparent (0). It then loads the primary list and marks the primary tab as
 * active.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class FirstTabSelectListener implements View.OnClickListener {
    final ActivitiesFilterView owner;

    FirstTabSelectListener(ActivitiesFilterView activitiesFilterView) {
        owner = activitiesFilterView;
    }

    @Override
    public final void onClick(View view) {
        owner.firstButton.setBackgroundColor(-1);
        owner.secondButton.setBackgroundColor(0);
        // Restored before setItems so the redraw marks the remembered primary row.
        owner.adapter.selectedIndex = owner.primarySelection;
        owner.adapter.setItems(owner.filterItemsPrimary);
        owner.primaryTabSelected = true;
    }
}
