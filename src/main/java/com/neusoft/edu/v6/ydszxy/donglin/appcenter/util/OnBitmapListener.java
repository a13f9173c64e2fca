/*
 * Callback for loadBitmapAsync, receiving the circled bitmap or null on the calling thread.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.graphics.Bitmap;

public interface OnBitmapListener {
	
	public void onBitmapLoaded(Bitmap paramBitmap);
	
}
