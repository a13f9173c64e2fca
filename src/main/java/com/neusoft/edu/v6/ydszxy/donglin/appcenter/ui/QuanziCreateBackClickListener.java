/*
 * Click handler that makes the creation screen's back button act like the system back key by
 * calling onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class QuanziCreateBackClickListener implements View.OnClickListener {

    final AlbumQuanziCreateActivity createActivity;

    QuanziCreateBackClickListener(AlbumQuanziCreateActivity createView) {
        this.createActivity = createView;
    }

    @Override
    public void onClick(View view) {
        createActivity.onBackPressed();
    }
}
