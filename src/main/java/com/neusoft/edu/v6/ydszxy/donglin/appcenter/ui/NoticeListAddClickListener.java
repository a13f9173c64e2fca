/*
 * Opens CreateNoticeActivity for a new notice in the list's circle, with a result expected under
 * request code 100001. The jsonObject extra is empty here, whereas the edit path fills it with the
 * notice's publisher.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class NoticeListAddClickListener
  implements View.OnClickListener
{
  final QuanziNoticeListActivity activity;

  NoticeListAddClickListener(QuanziNoticeListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, CreateNoticeActivity.class);
    intent.putExtra("circle_id", this.activity.circleId);
    intent.putExtra("jsonObject", "");
    this.activity.startActivityForResult(intent, 100001);
  }
}
