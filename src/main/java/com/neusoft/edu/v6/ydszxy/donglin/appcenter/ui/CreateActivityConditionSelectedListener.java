/*
 * Applies the participation condition picked in the dialog: it stores the chosen index on the
 * creation screen, shows the matching scopeOptions text, then closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class CreateActivityConditionSelectedListener implements DialogInterface.OnClickListener {
    final CreateActivityConditionPickerListener picker;

    CreateActivityConditionSelectedListener(CreateActivityConditionPickerListener listener) {
        picker = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The submit listener later sends this index as a string.
        picker.activity.memberIndex = which;
        picker.activity.memberText.setText(picker.activity.scopeOptions[picker.activity.memberIndex]);
        dialogInterface.dismiss();
    }
}
