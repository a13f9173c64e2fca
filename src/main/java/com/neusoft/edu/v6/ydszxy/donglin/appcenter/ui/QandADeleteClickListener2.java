/*
 * Asks for confirmation before deleting a question on the detail screen. It shows a yes/no dialog
 * whose button listeners get this object, so they can reach the activity through its activity
 * field.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

final class QandADeleteClickListener2 implements View.OnClickListener {
	final QuanziQandADetailActivity activity;

	QandADeleteClickListener2(QuanziQandADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		new AlertDialog.Builder(
				(QuanziQandADetailActivity) activity)
				.setTitle("确认是否删除该你问我答吗？")
				.setPositiveButton(R.string.yes,
						new QandADeleteConfirmListener2(this))
				.setNegativeButton(R.string.no,
						new QandADeleteCancelListener2(this)).create().show();
	}
}
