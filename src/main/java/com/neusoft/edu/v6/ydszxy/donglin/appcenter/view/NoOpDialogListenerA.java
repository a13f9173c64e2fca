/*
 * Dialog click listener whose callback does nothing. It only keeps the MoveClickListener it was
 * created with.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.view;

import android.content.DialogInterface;

/**
 * 空监听器
 *
 */
final class NoOpDialogListenerA implements DialogInterface.OnClickListener {
	final MoveClickListener menu;

	NoOpDialogListenerA(MoveClickListener moveClickListener) {
		this.menu = moveClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// no op
	}
}
