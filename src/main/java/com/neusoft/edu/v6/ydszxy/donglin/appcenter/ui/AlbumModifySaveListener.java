/*
 * Validates the modify-album form when save is tapped and, if every check passes, sends the edited
 * values to AlbumModifyTask. Checks run in a fixed order: name, address, introduction, then, only
 * when passwordChoice is 1, a non-empty password, DeviceUtil.containsChinese returning false for
 * it, and a length of 8 to 20. The first check that fails shows a short toast and nothing is sent.
 * The privilege number, the three choices and the password flag are read from activity state that
 * the dialog and radio-group listeners keep up to date.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.AlbumModifyTask;

final class AlbumModifySaveListener implements View.OnClickListener {
  AlbumModifySaveListener(AlbumModifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Emptiness is decided by the equals("") test, so a field holding only spaces counts as filled
    // and passes.
    if ((activity.albumNameEdit.getText().toString() == null)
        || (activity.albumNameEdit.getText().toString().equals(""))) {
      Toast.makeText(activity.getApplicationContext(), "请输入相册名称", Toast.LENGTH_SHORT)
          .show();
    } else {
      if ((activity.addressEdit.getText().toString() == null)
          || (activity.addressEdit.getText().toString().equals(""))) {
        Toast.makeText(activity.getApplicationContext(), "请输入相册地点", Toast.LENGTH_SHORT)
            .show();
      } else {
        if ((activity.contentEdit.getText().toString() == null)
            || (activity.contentEdit.getText().toString().equals(""))) {
          Toast.makeText(activity.getApplicationContext(), "请输入相册简介",
              Toast.LENGTH_SHORT).show();
        } else {
          // The three password checks apply only when a password is switched on; with
          // passwordChoice 0 the password field is never looked at.
          if ((activity.passwordChoice == 1)
              && (((activity.passwordEdit.getText().toString() == null) || (activity.passwordEdit
                  .getText().toString().equals(""))))) {
            Toast.makeText(activity.getApplicationContext(), "请输入相册密码",
                Toast.LENGTH_SHORT).show();
          } else {
            if ((activity.passwordChoice == 1)
                && ((activity.passwordEdit.getText().toString() != null) && (DeviceUtil
                    .containsChinese(activity.passwordEdit.getText().toString())))) {
              Toast.makeText(activity.getApplicationContext(), "密码含有非法字符",
                  Toast.LENGTH_SHORT).show();
            } else {
              // Bounds are inclusive: a 7-character password is rejected, 8 and 20 pass, 21 is
              // rejected.
              if ((activity.passwordChoice == 1)
                  && ((activity.passwordEdit.getText().toString() != null) && ((activity.passwordEdit
                      .getText().toString().length() < 8) || (activity.passwordEdit
                      .getText().toString().length() > 20)))) {
                Toast.makeText(activity.getApplicationContext(), "密码长度应在8到20位",
                    Toast.LENGTH_SHORT).show();
              } else {
                // Map the chosen permission index to the privilege value sent to the server.
                int privilege = 1;
                // Index 0 sends 1, index 1 sends 2 and index 2 sends 4; any other index keeps the
                // default 1. For example memberIndex 2 goes out as "4".
                switch (activity.memberIndex) {
                case 0:
                  privilege = 1;
                  break;
                case 1:
                  privilege = 2;
                  break;
                case 2:
                  privilege = 4;
                  break;
                }
                // Both calls pass the same order: the activity, the user id twice, full name, unit
                // name, unit id, album name, the trends, password and share choices and the
                // privilege as decimal strings, then password, address, introduction and
                // resourceId. The only difference is that with the password off an empty string is
                // sent in the password slot.
                if (activity.passwordChoice == 1) {
                  (new AlbumModifyTask()).execute(activity,
                      activity.userInfo.userId, activity.userInfo.userId,
                      activity.userInfo.userFullname, activity.userInfo.unitName,
                      activity.userInfo.unitId, activity.albumNameEdit.getText().toString(),
                      new StringBuilder().append(activity.trendsChoice).toString(),
                      new StringBuilder().append(activity.passwordChoice).toString(),
                      new StringBuilder().append(activity.shareChoice).toString(),
                      new StringBuilder().append(privilege).toString(),
                      activity.passwordEdit.getText().toString(),
                      activity.addressEdit.getText().toString(),
                      activity.contentEdit.getText().toString(),
                      activity.resourceId);
                } else {
                  (new AlbumModifyTask()).execute(activity,
                      activity.userInfo.userId, activity.userInfo.userId,
                      activity.userInfo.userFullname, activity.userInfo.unitName,
                      activity.userInfo.unitId, activity.albumNameEdit.getText().toString(),
                      new StringBuilder().append(activity.trendsChoice).toString(),
                      new StringBuilder().append(activity.passwordChoice).toString(),
                      new StringBuilder().append(activity.shareChoice).toString(),
                      new StringBuilder().append(privilege).toString(),
                      "",
                      activity.addressEdit.getText().toString(),
                      activity.contentEdit.getText().toString(),
                      activity.resourceId);
                }
                // Reached after the task call in either branch, so the progress dialog appears
                // once the request has been handed over.
                activity.showProgressDialog(false);
              }
            }
          }
        }
      }
    }
  }

  final AlbumModifyActivity activity;
}
