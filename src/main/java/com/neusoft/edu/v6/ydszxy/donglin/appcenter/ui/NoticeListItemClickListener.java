/*
 * Handles taps on a notice list row by opening the notice detail page. The extras it passes are
 * copied from the notice at that row's position.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.notice.target.PimInfo;

final class NoticeListItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListActivity activity;

    NoticeListItemClickListener(NoticeListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// 查看通知具体内容，跳转到通知详情页面
	if (activity.noticeList != null && activity.noticeList.size() > 0) {

	    Intent intent = new Intent();
	    intent.setClass(activity, NoticeDetailActivity.class);
	    // The tapped position indexes noticeList directly, so the rows shown must line up one to
	    // one with that list.
	    intent.putExtra("resource_id", ((PimInfo) activity.noticeList.get(position)).resourceId);
	    intent.putExtra("title", ((PimInfo) activity.noticeList.get(position)).pimTitle);
	    intent.putExtra("source", ((PimInfo) activity.noticeList.get(position)).belongUnitName);
	    intent.putExtra("pubdate", ((PimInfo) activity.noticeList.get(position)).createTime);
	    intent.putExtra("unitlogo", ((PimInfo) activity.noticeList.get(position)).unitLogo);
	    activity.startActivity(intent);
	}
    }

}
