package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.DialogInterface;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.OaListTask;

final class OAAllListDeleteDialogListener implements DialogInterface.OnClickListener {
    final OAAllListActivity activity;
    private final String requestKey;

    OAAllListDeleteDialogListener(OAAllListActivity activity, String requestKey) {
	this.activity = activity;
	this.requestKey = requestKey;
    }

    /**
     * Runs for whichever button it is attached to. The argument order is requestKey, password,
     * then userFullname.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
	// 执行删除动作
	new OaListTask().execute(activity, requestKey, activity.userInfo.password, activity.userInfo.userFullname);
	// The progress dialog appears only after the task has been started.
	activity.showProgressDialog();

    }

}
