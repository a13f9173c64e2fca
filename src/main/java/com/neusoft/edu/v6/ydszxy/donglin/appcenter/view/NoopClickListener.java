/*
 * Click listener that holds an ActivitiesFilterView. onClick takes no action, so a click changes
 * nothing.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final ActivitiesFilterView layout;

    NoopClickListener(ActivitiesFilterView layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
    }
}
