/*
 * Shows a yes/no confirmation dialog for deleting one photo from AlbumQuanziPhotoDetailActivity.
 * The yes button runs PhotoDeleteConfirmListener and the no button runs PhotoDeleteCancelListener,
 * and each gets this listener so it can reach detailActivity.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import android.view.View;

final class AlbumPhotoDeleteClickListener implements
		android.view.View.OnClickListener {

	AlbumPhotoDeleteClickListener(
			AlbumQuanziPhotoDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		(new android.app.AlertDialog.Builder(detailActivity))
				.setTitle(
						"\u786E\u8BA4\u662F\u5426\u5220\u9664\u8BE5\u56FE\u7247\u5417\uFF1F")
				.setPositiveButton(com.neusoft.edu.v6.ydszxy.donglin.appcenter.R.string.yes,
						new PhotoDeleteConfirmListener(this))

				.setNegativeButton(com.neusoft.edu.v6.ydszxy.donglin.appcenter.R.string.no,
						new PhotoDeleteCancelListener(this)).create().show();
	}

	/**
	 * Serves as the dialog's context, and PhotoDeleteConfirmListener reads the album, photo and
	 * user ids through this field.
	 */
	final AlbumQuanziPhotoDetailActivity detailActivity;
}
