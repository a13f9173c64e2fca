/*
 * Handler on the thread that created it; it casts each message's obj to Bitmap and hands it to the
 * listener.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {

	private final OnBitmapListener listener;

	ImageHandler(OnBitmapListener paramOnBitmapListener) {
		this.listener = paramOnBitmapListener;
	}

	public void handleMessage(Message paramMessage) {
		this.listener.onBitmapLoaded((Bitmap) paramMessage.obj);
	}

}
