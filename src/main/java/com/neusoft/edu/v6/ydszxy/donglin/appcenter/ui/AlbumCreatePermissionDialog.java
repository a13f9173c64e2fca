/*
 * Opens a single-choice dialog listing the activity's memberLabels with memberIndex preselected. A
 * pick goes to AlbumCreatePermissionChoiceListener, and the negative button only closes the
 * dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class AlbumCreatePermissionDialog implements View.OnClickListener {
  AlbumCreatePermissionDialog(AlbumCreateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    new AlertDialog.Builder(activity).setTitle("请选择浏览权限")
        .setIcon(android.R.drawable.ic_dialog_info)
        .setSingleChoiceItems(activity.memberLabels, activity.memberIndex,
            new AlbumCreatePermissionChoiceListener(this))
        .setNegativeButton("取消", null).show();
  }

  final AlbumCreateActivity activity;
}
