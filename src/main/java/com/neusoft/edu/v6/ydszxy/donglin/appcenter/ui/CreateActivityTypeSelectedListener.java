/*
 * Records the activity type picked in the dialog as typeIndex on the creation screen, shows the
 * matching typeOptions label in typeText, and dismisses the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CreateActivityTypeSelectedListener implements DialogInterface.OnClickListener {
    final CreateActivityTypePickerListener picker;

    CreateActivityTypeSelectedListener(CreateActivityTypePickerListener listener) {
        picker = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The submit listener sends this index as a string.
        picker.activity.typeIndex = which;
        picker.activity.typeText.setText(picker.activity.typeOptions[picker.activity.typeIndex]);
        dialogInterface.dismiss();
    }
}
