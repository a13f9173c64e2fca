/*
 * Opens the detail screen for a tapped question in the list. It passes that item's resourceId4 and
 * the list's circle id, and asks for a result under request code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.qa.QuestionDetail;

final class QandAListItemClickListener2 implements AdapterView.OnItemClickListener {
	final QuanziQandAListActivity activity;

	QandAListItemClickListener2(QuanziQandAListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is used directly as an index into items, so adapter rows must match
		// items one to one.
		if (activity.items != null && activity.items.size() > 0) {
			Intent intent = new Intent();
			intent.setClass((QuanziQandAListActivity)activity,
					QuanziQandADetailActivity.class);
			intent.putExtra("resource_id",
					((QuestionDetail) activity.items.get(position)).resourceId4);
			intent.putExtra("circle_id", activity.circleId);
			activity.startActivityForResult(intent, 100001);
		}
	}
}
