/*
 * Handler for the collect list screen. It reacts only to message code 10000, by showing a progress
 * dialog and starting the loads.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.task.CollectListTask;

final class CollectListHandler extends Handler
{
  final CollectListActivity activity;

  /**
   * The no-argument Handler constructor binds to the looper of the thread that constructs it.
   */
  CollectListHandler(CollectListActivity paramCollectListActivity)
  {
    super();
    this.activity = paramCollectListActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (paramMessage.what == 10000)
    {
      this.activity.showProgressDialog();
      // The first page of collections is requested before the type tabs.
      this.activity.loadCollects(false);
      // CollectListTask receives the activity, userId, uuid and password in that order. Messages
      // with any other code are ignored.
      new CollectListTask().execute(new Object[] { this.activity, this.activity.userInfo.userId, this.activity.userInfo.uuid, this.activity.userInfo.password });
    }
  }
}
