/*
 * Validates the album creation form and submits it. The album name must be non-empty. When
 * passwordMode is 1, the password must also be non-empty, pass DeviceUtil.containsChinese and be 8
 * to 20 chars long, and each failure shows a short toast and returns. The chosen access index is
 * then mapped to a flag, and a CreateAlbumQuanziTask is started with the user's details, the form
 * values and a scope. A progress dialog is shown last.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;
import android.widget.Toast;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.util.DeviceUtil;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CreateAlbumQuanziTask;

final class QuanziCreateSubmitListener implements View.OnClickListener {

    final AlbumQuanziCreateActivity createActivity;

    QuanziCreateSubmitListener(AlbumQuanziCreateActivity createView) {
        this.createActivity = createView;
    }

    @Override
    public void onClick(View v) {
        // An empty name skips every other check and only shows the toast in the final else branch.
        if (createActivity.albumNameEdit.getText().toString() != null
                && !createActivity.albumNameEdit.getText().toString().equals("")) {
            // The password checks run in order and stop at the first failure, so an empty password
            // reports only the empty case and never the length case.
            if (createActivity.passwordMode == 1
                    && (createActivity.passwordEdit.getText().toString() == null || createActivity.passwordEdit
                            .getText().toString().equals(""))) {
                Toast.makeText(createActivity.getApplicationContext(), "\u8bf7\u8f93\u5165\u76f8\u518c\u5bc6\u7801", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else if (createActivity.passwordMode == 1
                    && createActivity.passwordEdit.getText().toString() != null
                    && DeviceUtil.containsChinese((Object) createActivity.passwordEdit.getText().toString())) {
                Toast.makeText(createActivity.getApplicationContext(), "\u5bc6\u7801\u542b\u6709\u975e\u6cd5\u5b57\u7b26",
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (createActivity.passwordMode == 1
                    && createActivity.passwordEdit.getText().toString() != null
                    && (createActivity.passwordEdit.getText().toString().length() < 8 || createActivity.passwordEdit
                            .getText().toString().length() > 20)) {
                Toast.makeText(createActivity.getApplicationContext(), "\u5bc6\u7801\u957f\u5ea6\u5e94\u57288\u523020\u4f4d",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            int accessFlag;
            // Indexes 0, 1 and 2 from the permission dialog map to flags 1, 2 and 4, and any other
            // index falls back to 1. For example, picking the third option sends "4".
            switch (createActivity.selectedIndex) {
                case 0:
                    accessFlag = 1;
                    break;
                case 1:
                    accessFlag = 2;
                    break;
                case 2:
                    accessFlag = 4;
                    break;
                default:
                    accessFlag = 1;
                    break;
            }

            CreateAlbumQuanziTask createTask = new CreateAlbumQuanziTask();
            // A getUserType of "2" sends the scope "group", and null or any other value sends
            // "unit". Both calls pass the same fields in the same order, including an empty string
            // before circleId. Each mode and the flag are sent as decimal strings, for example
            // passwordMode 1 as "1".
            if (createActivity.getUserType != null && createActivity.getUserType.equals("2")) {
                createTask.execute(createActivity, createActivity.userInfo.userId, createActivity.userInfo.uuid,
                        createActivity.userInfo.userFullname, createActivity.userInfo.unitName,
                        createActivity.userInfo.unitId, createActivity.albumNameEdit.getText().toString(),
                        createActivity.trendsMode + "", createActivity.passwordMode + "", createActivity.shareMode + "",
                        accessFlag + "", "", createActivity.circleId, "group");
            } else {
                createTask.execute(createActivity, createActivity.userInfo.userId, createActivity.userInfo.uuid,
                        createActivity.userInfo.userFullname, createActivity.userInfo.unitName,
                        createActivity.userInfo.unitId, createActivity.albumNameEdit.getText().toString(),
                        createActivity.trendsMode + "", createActivity.passwordMode + "", createActivity.shareMode + "",
                        accessFlag + "", "", createActivity.circleId, "unit");
            }

            // Only the path that passed validation reaches this line, and the dialog is shown
            // after the task has been started.
            createActivity.showProgressDialog(false);
        } else {
            Toast.makeText(createActivity.getApplicationContext(), "\u8bf7\u8f93\u5165\u76f8\u518c\u540d\u79f0", Toast.LENGTH_SHORT).show();
        }
    }
}
