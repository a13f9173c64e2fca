/*
 * Message handler of the home screen that reacts only to code 10000. It closes the progress
 * dialog, looks up this app's installed version name, and starts an update check task with the
 * activity, that version and false. Messages with any other code are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.update.UpdateCheckTask;

final class NewHomeUpdateCheckHandler extends Handler {
    final NewHomeActivity activity;

    NewHomeUpdateCheckHandler(NewHomeActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	// 处理应用更新检查的消息
	if (msg.what == 10000) {
	    activity.closeProgressDialog();
	    // 获取当前应用信息
	    String applicationId = activity.getApplicationContext().getPackageName();
	    try {
		// Flag 0 asks for the basic package info only; its versionName is all the check needs.
		PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(applicationId, 0);
		// 执行应用更新检查异步任务
		UpdateCheckTask task = new UpdateCheckTask();
		task.execute(activity, packageInfo.versionName, false);

	    } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	    }
	}
    }
}
