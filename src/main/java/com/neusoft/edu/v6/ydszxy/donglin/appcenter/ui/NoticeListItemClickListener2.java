/*
 * Opens QuanziNoticeDetailActivity for the tapped notice under request code 100001, the same code
 * the add path uses. The circle id and user type come from the list activity. The resource id,
 * title, type name, creation time and author id come from the PimDetail at the clicked position.
 * Nothing happens while notices is null or empty.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.notice.model.PimDetail;

final class NoticeListItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final QuanziNoticeListActivity activity;

  NoticeListItemClickListener2(QuanziNoticeListActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if ((this.activity.notices != null) && (this.activity.notices.size() > 0))
    {
      Intent intent = new Intent();
      intent.setClass(this.activity, QuanziNoticeDetailActivity.class);
      intent.putExtra("circle_id", this.activity.circleId);
      intent.putExtra("get_user_type", this.activity.userType);
      // position indexes notices directly, so the adapter must list notices in the same order,
      // with no header rows in front.
      intent.putExtra("resource_id", ((PimDetail)this.activity.notices.get(position)).resourceId);
      intent.putExtra("title", ((PimDetail)this.activity.notices.get(position)).title);
      intent.putExtra("type", ((PimDetail)this.activity.notices.get(position)).typeName);
      intent.putExtra("create_time", ((PimDetail)this.activity.notices.get(position)).createTime);
      intent.putExtra("user_id", ((PimDetail)this.activity.notices.get(position)).userId);
      this.activity.startActivityForResult(intent, 100001);
    }
  }
}
