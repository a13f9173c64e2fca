/*
 * Click handler for the detail screen's delete control. It builds a yes/no dialog asking the user
 * to confirm deletion, with yes wired to QuanziDetailDeleteConfirmListener and no wired to
 * QuanziDetailDeleteCancelListener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QuanziDetailDeleteDialogListener implements View.OnClickListener {
    final QuanziActivitiesDetailActivity activity;

    QuanziDetailDeleteDialogListener(QuanziActivitiesDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("确认是否删除该条活动吗？")
                .setPositiveButton(R.string.yes, new QuanziDetailDeleteConfirmListener(this)).setNegativeButton(R.string.no, new QuanziDetailDeleteCancelListener(this)).create().show();
    }
}
