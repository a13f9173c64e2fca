/*
 * Opens the Q&A detail screen for a tapped row of a QandAListPageView. It passes that question's
 * resourceId4 as resource_id and starts the screen for result code 100001.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.qa.QuestionDetail;

final class QandAListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final QandAListPageView parent;
	
	QandAListItemClickListener(QandAListPageView parent) {
		this.parent=parent;
	}
	
	@Override
	public final void onItemClick(AdapterView adapterView, View itemView, int position, long id) {
		// When the list is null or empty, nothing opens. Position indexes items directly, which
		// holds only while the ListView has no header views.
		if (parent.items != null && parent.items.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(this.parent.activity,
					QandADetailActivity.class);
			intent.putExtra("resource_id",
					((QuestionDetail) parent.items.get(position)).resourceId4);
			this.parent.activity.startActivityForResult(intent,
					100001);
		}
	}
}
