/*
 * Message handler for the notice list. A message whose what is 10000 shows the progress dialog and
 * then calls loadNotices(false); other messages are ignored.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class NoticeListHandler extends Handler
{
  final QuanziNoticeListActivity activity;

  NoticeListHandler(QuanziNoticeListActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    if (message.what == 10000)
    {
      this.activity.showProgressDialog();
      this.activity.loadNotices(false);
    }
  }
}
