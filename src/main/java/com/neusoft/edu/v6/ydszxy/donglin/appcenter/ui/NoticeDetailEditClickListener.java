/*
 * Opens CreateNoticeActivity to edit the shown notice and waits for its result under request code
 * 100001. The activity's publisher is passed as the jsonObject extra, together with its circle id.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class NoticeDetailEditClickListener
  implements View.OnClickListener
{
  final QuanziNoticeDetailActivity activity;

  NoticeDetailEditClickListener(QuanziNoticeDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, CreateNoticeActivity.class);
    intent.putExtra("jsonObject", this.activity.publisher);
    intent.putExtra("circle_id", this.activity.circleId);
    this.activity.startActivityForResult(intent, 100001);
    // Replaces the default transition with a slide in from the top. It must come straight after
    // startActivityForResult to apply to that launch.
    this.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.nothing);
  }
}
