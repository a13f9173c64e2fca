/*
 * Dialog click listener with an empty callback. It only keeps the AppItemLongClickListener it was
 * created with, as page.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

/**
 * 空监听器
 *
 */
final class NoOpDialogListenerD implements DialogInterface.OnClickListener {
	
	final AppItemLongClickListener page;
	

	NoOpDialogListenerD(AppItemLongClickListener appItemLongClickListener) {
		this.page=appItemLongClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// no op
	}
}
