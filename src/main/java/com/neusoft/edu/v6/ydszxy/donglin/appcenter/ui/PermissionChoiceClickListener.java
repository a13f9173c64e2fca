/*
 * Shows a single-choice dialog of the activity's accessOptions with selectedIndex pre-checked. A
 * PermissionChoiceSelectListener applies the pick, and the negative button, given a null listener,
 * only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class PermissionChoiceClickListener implements View.OnClickListener {
    final AlbumQuanziCreateActivity createActivity;

    PermissionChoiceClickListener(AlbumQuanziCreateActivity createView) {
        this.createActivity = createView;
    }
    
    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(createActivity).setTitle("\u8bf7\u9009\u62e9\u6d4f\u89c8\u6743\u9650")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(createActivity.accessOptions, createActivity.selectedIndex,new PermissionChoiceSelectListener(this))
                .setNegativeButton("\u53d6\u6d88", null).show();
    }
}
