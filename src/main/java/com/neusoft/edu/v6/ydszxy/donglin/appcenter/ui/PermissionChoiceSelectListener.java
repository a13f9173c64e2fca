/*
 * Applies an access choice by storing the tapped row index in selectedIndex, showing the matching
 * accessOptions entry in memberText and closing the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class PermissionChoiceSelectListener implements DialogInterface.OnClickListener {

    final PermissionChoiceClickListener permissionChoiceClick;
    
    PermissionChoiceSelectListener(PermissionChoiceClickListener listener){
        this.permissionChoiceClick = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The submit listener later turns this index into the access flag it sends.
        permissionChoiceClick.createActivity.selectedIndex = which;
        permissionChoiceClick.createActivity.memberText.setText(permissionChoiceClick.createActivity.accessOptions[permissionChoiceClick.createActivity.selectedIndex]);
        dialog.dismiss();
    }
}
