/*
 * Switches the filter panel to its secondary tab, the mirror of the primary-tab listener. It swaps
 * the button highlights and restores secondarySelection before loading filterItemsSecondary so the
 * redraw marks it. It then clears primaryTabSelected.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class SecondTabSelectListener implements View.OnClickListener {
    final ActivitiesFilterView owner;

    SecondTabSelectListener(ActivitiesFilterView activitiesFilterView) {
        owner = activitiesFilterView;
    }

    @Override
    public final void onClick(View view) {
        owner.firstButton.setBackgroundColor(0);
        owner.secondButton.setBackgroundColor(-1);
        owner.adapter.selectedIndex = owner.secondarySelection;
        owner.adapter.setItems(owner.filterItemsSecondary);
        owner.primaryTabSelected = false;
    }
}
