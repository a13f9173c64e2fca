/*
 * Shows a yes/no confirmation dialog when its view is clicked. The yes button runs
 * AlbumDeleteConfirmListener and the no button runs AlbumDeleteCancelListener, and both receive
 * this listener so they can reach listActivity through it.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumDeleteClickListener implements android.view.View.OnClickListener {

	AlbumDeleteClickListener(AlbumQuanziPhotoListActivity activity) {
		listActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		(new android.app.AlertDialog.Builder(listActivity))
				.setTitle(
						"\u786E\u8BA4\u662F\u5426\u5220\u9664\u8BE5\u76F8\u518C\u5417\uFF1F")
				.setPositiveButton(com.neusoft.edu.v6.ydszxy.donglin.appcenter.R.string.yes,
						new AlbumDeleteConfirmListener(this))

				.setNegativeButton(com.neusoft.edu.v6.ydszxy.donglin.appcenter.R.string.no,
						new AlbumDeleteCancelListener(this)).create().show();
	}

	/**
	 * Serves as the dialog's context, and AlbumDeleteConfirmListener reads its user type, user and
	 * album id through this field.
	 */
	final AlbumQuanziPhotoListActivity listActivity;
}
