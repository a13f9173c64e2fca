/*
 * Click handler that sends the tap to ArrangeActivity's onBackPressed, so it goes through the
 * activity's own back handling.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class ArrangeBackClickListener implements View.OnClickListener {

    ArrangeBackClickListener(ArrangeActivity arrangeactivity) {
        arrangeActivity = arrangeactivity;
    }

    @Override
    public final void onClick(View view) {
        arrangeActivity.onBackPressed();
    }

    final ArrangeActivity arrangeActivity;
}
