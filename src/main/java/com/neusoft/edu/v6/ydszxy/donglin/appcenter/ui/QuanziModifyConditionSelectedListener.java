/*
 * Stores the participation condition chosen in the dialog as memberIndex on the modify screen,
 * shows its joinRangeOptions label in memberText, and closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class QuanziModifyConditionSelectedListener implements DialogInterface.OnClickListener {
    final QuanziModifyConditionPickerListener picker;

    QuanziModifyConditionSelectedListener(QuanziModifyConditionPickerListener listener) {
        picker = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The submit listener sends this index as a string.
        picker.activity.memberIndex = which;
        picker.activity.memberText.setText(picker.activity.joinRangeOptions[picker.activity.memberIndex]);
        dialogInterface.dismiss();
    }
}
