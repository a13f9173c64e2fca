/*
 * Handles a tap on one entry of the create screen's permission dialog, storing the chosen index on
 * the activity and showing that entry's label.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class AlbumCreatePermissionChoiceListener implements
    DialogInterface.OnClickListener {
  AlbumCreatePermissionChoiceListener(AlbumCreatePermissionDialog permissionDialog) {
    this.permissionDialog = permissionDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the tapped position in memberLabels, so it stays a valid index for the lookup on
    // the next line.
    permissionDialog.activity.memberIndex = which;
    permissionDialog.activity.memberText
    .setText(permissionDialog.activity.memberLabels[permissionDialog.activity.memberIndex]);
    dialog.dismiss();
  }

  final AlbumCreatePermissionDialog permissionDialog;
}
