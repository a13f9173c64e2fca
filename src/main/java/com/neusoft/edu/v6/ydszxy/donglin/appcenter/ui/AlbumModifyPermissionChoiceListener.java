/*
 * Handles a tap in the modify screen's permission dialog: the tapped index becomes memberIndex and
 * the matching memberOptions entry is shown.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;

final class AlbumModifyPermissionChoiceListener implements
    DialogInterface.OnClickListener {
  AlbumModifyPermissionChoiceListener(AlbumModifyPermissionDialog permissionDialog) {
    this.permissionDialog = permissionDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is a position in memberOptions, so the array lookup right after cannot go out of
    // range.
    permissionDialog.activity.memberIndex = which;
    permissionDialog.activity.memberText
    .setText(permissionDialog.activity.memberOptions[permissionDialog.activity.memberIndex]);
    dialog.dismiss();
  }

  final AlbumModifyPermissionDialog permissionDialog;
}
