/*
 * Handles a pick in a list dialog: it stores the chosen index on the activity, shows the matching
 * option text and closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class SortChoiceListener implements android.content.DialogInterface.OnClickListener {
    final ActivitiesCreateOptionsListener panel;

    SortChoiceListener(ActivitiesCreateOptionsListener sortpanel) {
        panel = sortpanel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the picked row, and it must be a valid index into memberOptions.
        panel.activity.memberIndex = i;
        panel.activity.memberText.setText(panel.activity.memberOptions[panel.activity.memberIndex]);
        dialogInterface.dismiss();
    }
}
