/*
 * Opens a single-choice dialog of the activity's visibleOptions with visibleIndex preselected.
 * ModifyPermissionItemClickListener handles a pick, and the cancel button has no listener, so it
 * only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;

final class ModifyPermissionClickListener implements View.OnClickListener {
	final AlbumQuanziModifyActivity activity;

	ModifyPermissionClickListener(AlbumQuanziModifyActivity paramAlbumQuanziModifyActivity) {
		this.activity = paramAlbumQuanziModifyActivity;
	}

	public final void onClick(View paramView) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity)
				.setTitle("请选择浏览权限")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(this.activity.visibleOptions, this.activity.visibleIndex,
						new ModifyPermissionItemClickListener(this));
		localBuilder.setNegativeButton("取消", null);
		localBuilder.show();
	}
}
